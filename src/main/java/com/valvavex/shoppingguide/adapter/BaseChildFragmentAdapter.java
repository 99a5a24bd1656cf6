/*
 * Feeds a ViewPager's fragment pages from two parallel lists. setData swaps in both lists at once
 * and tells the pager to refresh. The count, items and titles are all read from those lists by
 * position.
 */
package com.valvavex.shoppingguide.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valvavex.shoppingguide.ui.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The pager adapter of every pager: page i is fragments[i], titled names[i].
 */
public class BaseChildFragmentAdapter extends FragmentPagerAdapter {
    private List<String> names = new ArrayList<>();
    private List<? extends BaseFragment> fragments = new ArrayList<>();

    public BaseChildFragmentAdapter(FragmentManager fm, Context context) {
        super(fm);
    }

    /**
     * Both lists are kept by reference, not copied. names must be at least as long as fragments,
     * because the count comes from fragments alone while getPageTitle indexes names with the same
     * position.
     */
    public void setData(List<String> names, List<? extends BaseFragment> fragments) {
        this.names = names;
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return names.get(position);
    }
}
