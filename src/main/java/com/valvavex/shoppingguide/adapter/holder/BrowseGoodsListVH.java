/*
 * Shows one Foot_Goods_Local record in a RecyclerView row. The constructor binds the annotated
 * views through BrowseGoodsListVH$$ViewBinder and stores the context. bindData fills the picture,
 * title, formatted coupon and price, sales count and browsing time, then sets the status and
 * video-tag layouts from two integer flags.
 */
package com.valvavex.shoppingguide.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app795588.R;
import com.valvavex.shoppingguide.model.db.Foot_Goods_Local;
import com.valvavex.shoppingguide.util.price.PriceFormatter;
import com.valvavex.shoppingguide.util.time.TimeFormatter;
import com.valvavex.shoppingguide.util.picload.PicLoader;

public class BrowseGoodsListVH extends RecyclerView.ViewHolder {

    private Context context;

    public BrowseGoodsListVH(View itemView, Context appContext) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Kept only for PicLoader in bindData.
        context = appContext;
    }

    @Bind(R.id.item_recycler_goods_pic)
    ImageView item_recycler_goods_pic;
    @Bind(R.id.item_recycler_goods_name)
    TextView item_recycler_goods_name;

    @Bind(R.id.item_recycler_goods_price_coupon)
    TextView item_recycler_goods_price_coupon;
    @Bind(R.id.item_recycler_goods_volume)
    TextView item_recycler_goods_volume;
    @Bind(R.id.item_recycler_goods_price1)
    TextView item_recycler_goods_price1;
    @Bind(R.id.item_recycler_browse_time)
    TextView item_recycler_browse_time;
    @Bind(R.id.item_linear_status_failure)
    LinearLayout item_linear_status_failure;
    @Bind(R.id.item_browse_recycler_linear_video_tag)
    LinearLayout item_browse_recycler_linear_video_tag;


    public void bindData(Foot_Goods_Local footBean) {

        PicLoader.loadImage(context, footBean.getPic(), item_recycler_goods_pic);

        item_recycler_goods_name.setText(footBean.getTitle());

        // Prices pass through PriceFormatter and the browsing time through TimeFormatter. The
        // sales count goes to setText unchanged.
        item_recycler_goods_price_coupon.setText(PriceFormatter.format(footBean.getCoupon_value()));
        item_recycler_goods_price1.setText(PriceFormatter.format(footBean.getPrice()));
        item_recycler_goods_volume.setText(footBean.getSell_num());

        item_recycler_browse_time.setText(TimeFormatter.format(footBean.getBrowsing_time()));

        // Visibility is written in both branches so a recycled row never keeps the previous
        // record's state. Overdue 0 shows the status layout, and any other value hides it.
        if (footBean.getOverdue() == 0) {
            item_linear_status_failure.setVisibility(View.VISIBLE);
        } else {
            item_linear_status_failure.setVisibility(View.GONE);
        }

        int isVideo = footBean.getIs_video();
        // is_video of exactly 1 shows the tag; any other value, for example 0 or 2, hides it.
        if (isVideo == 1) {
            item_browse_recycler_linear_video_tag.setVisibility(View.VISIBLE);
        } else {
            item_browse_recycler_linear_video_tag.setVisibility(View.GONE);
        }

    }


}
