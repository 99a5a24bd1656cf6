package com.valvavex.shoppingguide.presenter.contract;

import android.content.Context;

/**
 * Clears the browse history (footprints).
 */
public interface BrowseCleaner {

    void clear(Context context);
}
