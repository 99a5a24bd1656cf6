/*
 * Renders the browse history from a caller-owned list of local footprint records. Each position is
 * shown as a normal row, a failure row or a trailing clear footer. getItemViewType picks the type,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder binds goods rows to their
 * own record. The footer instead receives the whole list and the listener value current at bind
 * time. Goods rows read the listener field only when tapped.
 */
package com.valvavex.shoppingguide.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app795588.R;
import com.valvavex.shoppingguide.adapter.holder.BrowseGoodsListClearVH;
import com.valvavex.shoppingguide.adapter.holder.BrowseGoodsListFailureVH;
import com.valvavex.shoppingguide.adapter.holder.BrowseGoodsListVH;
import com.valvavex.shoppingguide.model.db.Foot_Goods_Local;

import java.util.List;

/**
 * The browse history (footprints): one row per goods, an over offer (overdue 0) in the failure
 * row, and the clear footer, which hides itself while the list is empty. Row taps and the clear
 * button both reach the OnItemClickListener (the clear button with its own view).
 */
public class RecBrowseGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_FAILURE = 2;
    private static final int TYPE_FOOTER = 3;

    private Activity activity;
    private List<Foot_Goods_Local> dataList;
    private OnItemClickListener listener;

    public RecBrowseGoodsListAdapter(Activity activity, List<Foot_Goods_Local> dataList) {
        this.activity = activity;
        this.dataList = dataList;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The extra row is the footer, so an empty list gives a count of 1 with the footer as the
        // only row.
        return dataList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits at index dataList.size(). With 3 records, positions 0..2 are goods and 3
        // is the footer.
        if (position == dataList.size()) {
            return TYPE_FOOTER;
        }
        // Only an overdue of exactly 0 selects the failure row. Any other value, negatives
        // included, is a normal row.
        return dataList.get(position).getOverdue() == 0 ? TYPE_FAILURE : TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (viewType == TYPE_FOOTER) {
            // The footer gets the activity itself, while both goods holders get the application
            // context.
            return new BrowseGoodsListClearVH(inflater.inflate(R.layout.item_browse_clear_footer, parent, false), activity);
        }
        // Normal and failure rows share one layout and differ only in holder class.
        View view = inflater.inflate(R.layout.item_recycler_browse_goods, parent, false);
        if (viewType == TYPE_FAILURE) {
            return new BrowseGoodsListFailureVH(view, activity.getApplicationContext());
        }
        return new BrowseGoodsListVH(view, activity.getApplicationContext());
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Returning early keeps dataList.get away from the footer position, which is past the end.
        // It also leaves the footer without a row click listener.
        if (holder instanceof BrowseGoodsListClearVH) {
            ((BrowseGoodsListClearVH) holder).bindClearAction(dataList, listener);
            return;
        }
        if (holder instanceof BrowseGoodsListFailureVH) {
            ((BrowseGoodsListFailureVH) holder).bindData(dataList.get(position));
        } else {
            ((BrowseGoodsListVH) holder).bindData(dataList.get(position));
        }
        // The index is read at tap time through getAdapterPosition, so it stays correct after rows
        // above are inserted or removed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
