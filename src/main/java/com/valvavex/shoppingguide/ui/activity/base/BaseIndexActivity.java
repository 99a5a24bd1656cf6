/*
 * Runs the same create and destroy flow as BaseActivity, but has no initBeforeLayout hook and does
 * no PageStat tracking. onCreate sets the layout and binds views, then calls initView, initData,
 * initListeners, ActivityCollector registration and initAfterCreate in that order.
 */
package com.valvavex.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

import core.stat.StatTracker;

public abstract class BaseIndexActivity extends AppCompatActivity implements View
        .OnClickListener {
    protected StatTracker statTracker;
    protected Intent intent;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData(Bundle savedInstanceState);

    public abstract void initListeners();

    protected abstract void initAfterCreate();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        statTracker = new StatTracker();
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView();
        initData(savedInstanceState);
        initListeners();
        ActivityCollector.addActivity(this);
        initAfterCreate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the instance here stops ActivityCollector from holding, or later finishing, an
        // activity that is already destroyed.
        ActivityCollector.removeActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
