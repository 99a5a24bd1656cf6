/*
 * Turns a RecyclerView row into the clear control for a list of Foot_Goods_Local records. The
 * constructor finds the button and its container by id. bindClearAction then shows or hides the
 * container from the list size and passes button taps to the adapter's OnItemClickListener with
 * this row's position. The adapter owns the list and decides what a tap does.
 */
package com.valvavex.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app795588.R;
import com.valvavex.shoppingguide.adapter.RecBrowseGoodsListAdapter;
import com.valvavex.shoppingguide.model.db.Foot_Goods_Local;
import com.valvavex.shoppingguide.presenter.BrowseCleanerImpl;
import com.valvavex.shoppingguide.presenter.contract.BrowseCleaner;

import java.util.List;

public class BrowseGoodsListClearVH extends RecyclerView.ViewHolder {

    private Context appContext;
    private Activity activity;
    private Button clearButton;
    private LinearLayout failureLayout;

    private BrowseCleaner cleaner;

    public BrowseGoodsListClearVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        appContext = activity.getApplicationContext();
        this.activity = activity;
        cleaner = new BrowseCleanerImpl();

        clearButton = (Button) itemView.findViewById(R.id.item_browse_btn_clear_failure);
        failureLayout = (LinearLayout) itemView.findViewById(R.id.item_browse_linear_clear_failure);

    }

    /**
     * 绑定清空按钮事件
     */
    public void bindClearAction(List<Foot_Goods_Local> dataList, final RecBrowseGoodsListAdapter.OnItemClickListener listener) {
        // An empty list hides the container and attaches no listener. Any non-empty list, even one
        // item, shows it and sets the listener.
        if (dataList.size() == 0) {
            failureLayout.setVisibility(View.GONE);
        } else {
            failureLayout.setVisibility(View.VISIBLE);
            clearButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition() is read at tap time, so the reported position follows
                    // later inserts or removals. It is RecyclerView.NO_POSITION (-1) once the row
                    // has left the adapter.
                    listener.onItemClick(v, getAdapterPosition());
                }
            });
        }
    }

}
