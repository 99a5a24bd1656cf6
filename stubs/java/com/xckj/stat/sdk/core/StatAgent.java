// Stand-in for the stat service's SDK (com.xckj.stat.sdk), written for this app; not the SDK's code.
// It sends nothing: it logs events and page starts/ends.
package com.xckj.stat.sdk.core;

import android.content.Context;
import android.util.Log;

public class StatAgent {
    private static final String TAG = "StatAgent";
    // The page started last; onPageEnd ends it.
    private static String currentPage;

    private StatAgent() {
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.d(TAG, "event " + eventId + " (" + label + ") in " + context.getClass().getSimpleName());
    }

    public static void onPageStart(String page) {
        currentPage = page;
        Log.d(TAG, "page start " + page);
    }

    public static void onPageEnd() {
        Log.d(TAG, "page end " + currentPage);
        currentPage = null;
    }
}
