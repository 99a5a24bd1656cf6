/*
 * Shows the editor's picks page by handing every view to YesterdayPresenter through the
 * ActivityViews getters; the presenter drives loading and the error, empty and loading blocks. The
 * getters return null until initView has assigned the fields, and the presenter is created in
 * initData, where init and loadData read the views through them. onDestroy passes the teardown on
 * to the presenter. The back bar is the only click this activity handles itself.
 */
package com.valvavex.shoppingguide.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app795588.R;
import com.valvavex.shoppingguide.presenter.apresenter.YesterdayPresenter;
import com.valvavex.shoppingguide.ui.activity.base.BaseActivity;
import com.valvavex.shoppingguide.ui.activity.views.ActivityViews;
import com.valvavex.shoppingguide.util.SpaceItemDecoration;

/**
 * 小编推荐: today's editor's picks with the xbtj banner; the footer loads yesterday's picks
 * (YesterdayPresenter).
 */
public class XbtjActivity extends BaseActivity implements ActivityViews {

    private RecyclerView recyclerView;
    private GridLayoutManager gridLayoutManager;
    private SwipeToLoadLayout swipeLayout;
    private RelativeLayout networkErrorLayout;
    private LinearLayout emptyLayout;
    private TextView reminderText;
    private TextView reloadText;
    private LinearLayout errorLayout;
    private Button reloadButton;
    private LinearLayout loadingLayout;
    /** One decoration serves the grid and its full-width header and footer. */
    private SpaceItemDecoration gridDecoration = new SpaceItemDecoration(10001, 8);
    private YesterdayPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_xbtj;
    }

    @Override
    protected void initBeforeLayout() {
    }

    @Override
    public void initView() {
        findViewById(R.id.linear_xbtj_back).setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.swipe_target);
        // The grid has two columns; it is not attached to the list here, and the presenter gets it
        // through getGridLayoutManager.
        gridLayoutManager = new GridLayoutManager(this, 2);
        swipeLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        networkErrorLayout = (RelativeLayout) findViewById(R.id.relative_xbtj_network_error);
        emptyLayout = (LinearLayout) findViewById(R.id.linear_xbtj_empty);
        reminderText = (TextView) findViewById(R.id.tv_error_reminder);
        reloadText = (TextView) findViewById(R.id.tv_xbtj_empty_reload);
        errorLayout = (LinearLayout) findViewById(R.id.linear_error_reload);
        reloadButton = (Button) findViewById(R.id.btn_error_reload);
        loadingLayout = (LinearLayout) findViewById(R.id.linear_loading);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        presenter = new YesterdayPresenter(this);
        // The presenter keeps this activity as its ActivityViews; init and then loadData run once
        // here, and destroy ends it in onDestroy.
        presenter.init();
        presenter.loadData();
    }

    @Override
    protected void initAfterCreate() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This runs after super.onDestroy, and it relies on initData having created the presenter.
        presenter.destroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_xbtj_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public GridLayoutManager getGridLayoutManager() {
        return gridLayoutManager;
    }

    @Override
    public Intent getStartIntent() {
        // Returns the intent that started this activity, not a new one.
        return getIntent();
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return swipeLayout;
    }

    @Override
    public RelativeLayout getNetworkErrorLayout() {
        return networkErrorLayout;
    }

    @Override
    public LinearLayout getEmptyLayout() {
        return emptyLayout;
    }

    @Override
    public TextView getReminderTextView() {
        return reminderText;
    }

    @Override
    public TextView getReloadTextView() {
        return reloadText;
    }

    @Override
    public LinearLayout getErrorLayout() {
        return errorLayout;
    }

    @Override
    public SpaceItemDecoration getHeaderDecoration() {
        // The header getter and the grid getter return the same decoration object, so anything the
        // presenter does to one also applies to the other.
        return gridDecoration;
    }

    @Override
    public SpaceItemDecoration getGridDecoration() {
        return gridDecoration;
    }

    @Override
    public Button getReloadButton() {
        // This is the error block's button, separate from reloadText in the empty block; what each
        // one triggers is set by the presenter.
        return reloadButton;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return loadingLayout;
    }
}
