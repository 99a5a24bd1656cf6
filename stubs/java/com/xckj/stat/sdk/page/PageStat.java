// Stand-in for the stat service's SDK (com.xckj.stat.sdk), written for this app; not the SDK's code.
// It sends nothing: it logs activity and fragment page starts/ends.
package com.xckj.stat.sdk.page;

import android.util.Log;

public class PageStat {
    private static final String TAG = "PageStat";
    // The activity page and the fragment page started last; the end calls end them.
    private static String currentPage;
    private static String currentFragmentPage;

    private PageStat() {
    }

    public static void startPage(String page) {
        currentPage = page;
        Log.d(TAG, "page start " + page);
    }

    public static void endPage() {
        Log.d(TAG, "page end " + currentPage);
        currentPage = null;
    }

    public static void startFragmentPage(String page) {
        currentFragmentPage = page;
        Log.d(TAG, "fragment page start " + page);
    }

    public static void endFragmentPage() {
        Log.d(TAG, "fragment page end " + currentFragmentPage);
        currentFragmentPage = null;
    }
}
