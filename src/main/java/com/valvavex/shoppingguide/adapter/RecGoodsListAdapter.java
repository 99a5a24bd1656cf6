/*
 * Shared base for the goods lists: subclasses supply createRow and bindRow, and this class
 * arranges header holders, goods rows and the empty row. Goods enter only through setGoods, which
 * copies them into a private list and sets the loaded flag. Until the first call, only headers are
 * shown. View types route creation: 100 and up selects a ready-made header, 1 the empty row and 0
 * a subclass row.
 */
package com.valvavex.shoppingguide.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app795588.R;
import com.valvavex.shoppingguide.adapter.holder.EmptyViewHolder;
import com.valvavex.shoppingguide.data.db.GuideDatabase;
import com.valvavex.shoppingguide.model.GoodsNormalBean;
import com.valvavex.shoppingguide.util.jump.JumpHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods list: the given header holders first, then one row per goods; after a load with no
 * goods, one EmptyViewHolder row. A goods tap records a footprint and opens the goods' link.
 */
public abstract class RecGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected static final int TYPE_GOODS = 0;
    private static final int TYPE_EMPTY = 1;
    // header i has view type TYPE_HEADER + i
    private static final int TYPE_HEADER = 100;

    protected final Activity activity;
    private final List<RecyclerView.ViewHolder> headers;
    private final List<GoodsNormalBean> goods = new ArrayList<>();
    /**
     * Stays false until the first setGoods, so the empty row cannot appear before any load has
     * arrived.
     */
    private boolean loaded;

    /** headers: ready-made holders, each shown once at the head of the list. */
    public RecGoodsListAdapter(Activity activity, List<RecyclerView.ViewHolder> headers) {
        this.activity = activity;
        this.headers = headers;
    }

    protected abstract RecyclerView.ViewHolder createRow(LayoutInflater inflater, ViewGroup parent);

    protected abstract void bindRow(RecyclerView.ViewHolder holder, GoodsNormalBean goods, int position);

    /** Page 1 replaces the goods, a later page (append) adds to them. */
    public void setGoods(List<GoodsNormalBean> list, boolean append) {
        if (!append) {
            // A non-append call with an empty list clears the goods and leaves the single empty
            // row showing.
            goods.clear();
        }
        goods.addAll(list);
        loaded = true;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // For example, 2 headers and 5 goods give 7. 2 headers with no goods after a load give 3,
        // and before any load give 2.
        return headers.size() + (goods.isEmpty() ? (loaded ? 1 : 0) : goods.size());
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return TYPE_HEADER + position;
        }
        // Past the headers, the type depends only on whether goods is empty, so the empty row and
        // goods rows never appear together.
        return goods.isEmpty() ? TYPE_EMPTY : TYPE_GOODS;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType >= TYPE_HEADER) {
            // Each header has its own view type, so the given holder is returned as it is instead
            // of inflating a new view.
            return headers.get(viewType - TYPE_HEADER);
        }
        if (viewType == TYPE_EMPTY) {
            return new EmptyViewHolder(inflater.inflate(R.layout.item_empty_view, parent, false), activity);
        }
        return createRow(inflater, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header holders are never bound here; they keep the content they were built with.
        if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).updateEmptyState(goods);
        } else if (position >= headers.size()) {
            // Subtracting the header count turns the adapter position into a goods index. With 2
            // headers, position 2 reads goods[0].
            final GoodsNormalBean item = goods.get(position - headers.size());
            bindRow(holder, item, position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // item is captured at bind time, so a tap records and opens the goods the row
                    // was last bound to. The footprint is written before the link opens.
                    GuideDatabase.get(activity).addFootprint(item);
                    JumpHelper.openUrl(activity, item.getUrl(), 30000);
                }
            });
        }
    }
}
