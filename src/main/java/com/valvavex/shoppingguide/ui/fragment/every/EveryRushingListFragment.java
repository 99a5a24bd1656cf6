package com.valvavex.shoppingguide.ui.fragment.every;

import android.os.Bundle;

/**
 * The same every-rush list as EveryRushReadyListFragment, made for another type ("1" 正在抢).
 */
public class EveryRushingListFragment extends EveryRushReadyListFragment {

    public static EveryRushingListFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("typeString", type);
        EveryRushingListFragment fragment = new EveryRushingListFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
