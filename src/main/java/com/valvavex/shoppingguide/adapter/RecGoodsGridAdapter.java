/*
 * Grid form of the goods list. The base class handles headers, the empty row, paging and taps.
 * This subclass supplies the row holder and the rule for how many columns each row spans.
 */
package com.valvavex.shoppingguide.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app795588.R;
import com.valvavex.shoppingguide.adapter.holder.CategoryListVH;
import com.valvavex.shoppingguide.model.GoodsNormalBean;

import java.util.List;

/**
 * The goods grids: CategoryListVH rows; headers and the empty row span the full width.
 */
public class RecGoodsGridAdapter extends RecGoodsListAdapter {

    public RecGoodsGridAdapter(Activity activity, List<RecyclerView.ViewHolder> headers) {
        super(activity, headers);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The cast requires a GridLayoutManager to be set before the adapter is attached; any
        // other manager throws here.
        final GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Goods rows take one span, while headers and the empty row take the full span
                // count. With 2 spans, each header fills a line and goods sit two per line.
                return getItemViewType(position) == TYPE_GOODS ? 1 : manager.getSpanCount();
            }
        });
    }

    @Override
    protected RecyclerView.ViewHolder createRow(LayoutInflater inflater, ViewGroup parent) {
        return new CategoryListVH(inflater.inflate(R.layout.item_normal_recycler_goods, parent, false), activity);
    }

    /**
     * CategoryListVH binds from the goods alone, so the position argument is not passed on.
     */
    @Override
    protected void bindRow(RecyclerView.ViewHolder holder, GoodsNormalBean goods, int position) {
        ((CategoryListVH) holder).bindGoods(goods);
    }
}
