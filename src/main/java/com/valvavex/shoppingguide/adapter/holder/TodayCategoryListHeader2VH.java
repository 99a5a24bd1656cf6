/*
 * Header row holding a GoodsListOrderByView. The constructor looks the view up by id and exposes
 * it as a public field so callers can configure it. showOrderView makes it visible.
 */
package com.valvavex.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app795588.R;
import com.valvavex.shoppingguide.ui.widget.GoodsListOrderByView;

public class TodayCategoryListHeader2VH extends RecyclerView.ViewHolder{
    private Activity activity;
    private Context appContext;
    public GoodsListOrderByView orderView;
    public TodayCategoryListHeader2VH(View view, Activity activity) {
        super(view);
        ButterKnife.bind(this, view);
        this.appContext = activity.getApplicationContext();
        this.activity   = activity;
        // The view is found by id directly rather than through an annotation, so it is set as soon
        // as the constructor returns.
        orderView       = (GoodsListOrderByView)view.findViewById(R.id.item_order_view_today_category);
    }

    public void showOrderView(){
        // Only sets VISIBLE; nothing in this holder hides the view again.
        orderView.setVisibility(View.VISIBLE);
    }
}
