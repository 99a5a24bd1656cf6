package com.valvavex.shoppingguide.presenter;

import android.content.Context;

import com.valvavex.shoppingguide.data.db.GuideDatabase;
import com.valvavex.shoppingguide.presenter.contract.BrowseCleaner;

/**
 * Deletes every footprint row of the local database.
 */
public class BrowseCleanerImpl implements BrowseCleaner {

    @Override
    public void clear(Context context) {
        GuideDatabase.get(context).clearFootprints();
    }
}
