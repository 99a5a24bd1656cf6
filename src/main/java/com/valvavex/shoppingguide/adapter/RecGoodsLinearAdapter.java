/*
 * Linear form of the goods list. The base class handles headers, the empty row, paging and taps,
 * while this subclass inflates the snap-up row and binds each goods with its position.
 */
package com.valvavex.shoppingguide.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app795588.R;
import com.valvavex.shoppingguide.adapter.holder.SnapUpGoodsListLinearVH;
import com.valvavex.shoppingguide.model.GoodsNormalBean;

import java.util.List;

/**
 * The 咚咚抢 / 抢购 lists: SnapUpGoodsListLinearVH rows.
 */
public class RecGoodsLinearAdapter extends RecGoodsListAdapter {

    public RecGoodsLinearAdapter(Activity activity, List<RecyclerView.ViewHolder> headers) {
        super(activity, headers);
    }

    @Override
    protected RecyclerView.ViewHolder createRow(LayoutInflater inflater, ViewGroup parent) {
        return new SnapUpGoodsListLinearVH(inflater.inflate(R.layout.item_snap_recycler_goods, parent, false), activity);
    }

    /**
     * The position passed on is the adapter position with headers counted, not the goods index.
     * With 2 headers, the first goods arrives as 2.
     */
    @Override
    protected void bindRow(RecyclerView.ViewHolder holder, GoodsNormalBean goods, int position) {
        ((SnapUpGoodsListLinearVH) holder).bindGoods(goods, position);
    }
}
