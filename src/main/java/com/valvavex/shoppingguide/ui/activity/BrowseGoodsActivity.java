/*
 * Shows the footprints read from GuideDatabase as a vertical list. The adapter draws from the same
 * list object this activity holds, so clearing that list and notifying the adapter empties the
 * screen without a new query. A tap on the clear button wipes the stored history through
 * BrowseCleanerImpl. A tap on a row opens that footprint's url with GOODS_CODE through JumpHelper.
 */
package com.valvavex.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dataoke.shoppingguide.app795588.R;
import com.valvavex.shoppingguide.adapter.RecBrowseGoodsListAdapter;
import com.valvavex.shoppingguide.data.db.GuideDatabase;
import com.valvavex.shoppingguide.model.db.Foot_Goods_Local;
import com.valvavex.shoppingguide.presenter.BrowseCleanerImpl;
import com.valvavex.shoppingguide.ui.activity.base.BaseActivity;
import com.valvavex.shoppingguide.util.jump.JumpHelper;

import java.util.List;

/**
 * 我的足迹: the browsed goods, newest first. A row opens its goods link; the footer's button
 * clears the history.
 */
public class BrowseGoodsActivity extends BaseActivity {

    private static final int GOODS_CODE = 30000;

    /**
     * This is the same list instance the adapter draws from, so changes made here show after
     * notifyDataSetChanged.
     */
    private List<Foot_Goods_Local> footprints;
    private RecBrowseGoodsListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_browse_goods;
    }

    @Override
    protected void initBeforeLayout() {
    }

    @Override
    public void initView() {
        findViewById(R.id.linear_browse_back).setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        footprints = GuideDatabase.get(this).getFootprints();
        adapter = new RecBrowseGoodsListAdapter(this, footprints);
        adapter.setOnItemClickListener(new RecBrowseGoodsListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The button is checked by view id first, because its position does not name a
                // footprint.
                if (view.getId() == R.id.item_browse_btn_clear_failure) {
                    new BrowseCleanerImpl().clear(BrowseGoodsActivity.this);
                    // The stored history is already cleared by now; this empties the in-memory
                    // copy that the adapter still holds.
                    footprints.clear();
                    adapter.notifyDataSetChanged();
                } else if (position >= 0 && position < footprints.size()) {
                    JumpHelper.openUrl(BrowseGoodsActivity.this, footprints.get(position).getUrl(), GOODS_CODE);
                }
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_browse_goods);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initAfterCreate() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_browse_back:
                finish();
                break;
            default:
                break;
        }
    }
}
