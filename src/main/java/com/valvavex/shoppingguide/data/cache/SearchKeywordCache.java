package com.valvavex.shoppingguide.data.cache;

import android.content.Context;

/**
 * The last clipboard keyword offered for search, kept in SharedPreferences.
 */
public class SearchKeywordCache {
    private static final String PREFS = "search_keyword_cache";
    private static final String KEY_LAST = "last_keyword";

    /** Never null: "" when nothing was saved. */
    public static String getLastKeyword(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_LAST, "");
    }

    public static void saveLastKeyword(Context context, String keyword) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_LAST, keyword).apply();
    }
}
