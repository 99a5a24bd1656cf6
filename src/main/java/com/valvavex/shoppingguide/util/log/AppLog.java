/*
 * Sends app messages to android.util.Log, print at info level and the rest at debug; "" + msg
 * turns a null message into the text "null".
 */
package com.valvavex.shoppingguide.util.log;

import android.util.Log;

/**
 * The app's log calls, all written to android.util.Log.
 */
public class AppLog {
    private static final String TAG = "AppLog";

    public static void print(String msg) {
        Log.i(TAG, "" + msg);
    }

    public static void log(String msg) {
        Log.d(TAG, "" + msg);
    }

    public static void logWithTag(String tag, String msg) {
        Log.d(tag, "" + msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, "" + msg);
    }
}
