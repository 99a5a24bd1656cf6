/*
 * Shows a placeholder when a list has no data. The constructor binds the placeholder layout.
 * updateEmptyState resizes the whole row and toggles that layout from the list size, so the
 * adapter must call it with the current list on each bind.
 */
package com.valvavex.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app795588.R;

import java.util.List;

public class EmptyViewHolder extends RecyclerView.ViewHolder {

    private Activity activity;
    private Context appContext;

    @Bind(R.id.relative_empty_base)
    RelativeLayout relative_empty_base;

    public EmptyViewHolder(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity = activity;
        appContext = this.activity.getApplicationContext();
    }

    /**
     * 检查数据是否为空，显示空布局
     */
    public void updateEmptyState(List<?> dataList) {
        // A null list throws here at size().
        if (dataList.size() == 0) {
            relative_empty_base.setVisibility(View.VISIBLE);
            // Empty: the row takes the full width and height of the RecyclerView, so the
            // placeholder fills the list area.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            // Non-empty: height 0 collapses the row so it takes no space, and the placeholder is
            // hidden as well.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            relative_empty_base.setVisibility(View.GONE);
        }
    }


}
