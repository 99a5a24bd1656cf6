/*
 * Adds DtkSearchFragment into frame_search_content when data is first set up. That fragment holds
 * the whole search page, so this activity keeps no views of its own and leaves initView, the hooks
 * and onClick empty.
 */
package com.valvavex.shoppingguide.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.dataoke.shoppingguide.app795588.R;
import com.valvavex.shoppingguide.ui.activity.base.BaseActivity;
import com.valvavex.shoppingguide.ui.fragment.search.DtkSearchFragment;

/**
 * Search page: hot words, categories, history and suggestions (DtkSearchFragment).
 */
public class SearchActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initBeforeLayout() {
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.frame_search_content, DtkSearchFragment.newInstance(""))
                .commit();
    }

    @Override
    protected void initAfterCreate() {
    }

    @Override
    public void onClick(View v) {
    }
}
