package com.valvavex.shoppingguide.ui.fragment.every;

import android.os.Bundle;

/**
 * The same every-rush list as EveryRushReadyListFragment1120, made for another type ("1" 正在抢).
 */
public class EveryRushingListFragment1120 extends EveryRushReadyListFragment1120 {

    public static EveryRushingListFragment1120 newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("typeString", type);
        EveryRushingListFragment1120 fragment = new EveryRushingListFragment1120();
        fragment.setArguments(args);
        return fragment;
    }
}
