package com.valvavex.shoppingguide.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.dataoke.shoppingguide.app795588.R;
import com.valvavex.shoppingguide.ui.activity.base.BaseActivity;
import com.valvavex.shoppingguide.ui.fragment.every.EveryRushingFragment;

/**
 * Every-rush page: the "1" rushing and "2" ready lists of EveryRushingFragment, under the image of
 * extra "banner" (the double-eleven banner that opened it).
 */
public class EveryRushActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_every_rush;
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
                .add(R.id.frame_every_rush_content, EveryRushingFragment.newInstance("1", getIntent().getStringExtra("banner")))
                .commit();
    }

    @Override
    protected void initAfterCreate() {
    }

    @Override
    public void onClick(View v) {
    }
}
