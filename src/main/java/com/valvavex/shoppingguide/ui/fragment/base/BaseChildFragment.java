package com.valvavex.shoppingguide.ui.fragment.base;

import android.content.Context;

/**
 * A page of a pager nested in another fragment (BaseChildFragmentAdapter). refresh() is
 * inherited from BaseFragment and is public, so the host can call it.
 */
public abstract class BaseChildFragment extends BaseFragment {
    /**
     * Static because the subclasses read it class-qualified from inner classes.
     */
    protected static Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        BaseChildFragment.context = context;
    }

    public void onLoadMore() {
    }

    public void onDataLoaded() {
    }
}
