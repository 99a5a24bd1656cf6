/*
 * Shows one Foot_Goods_Local record in a RecyclerView row. The constructor binds the annotated
 * views through BrowseGoodsListFailureVH$$ViewBinder and keeps the supplied context. bindData
 * copies the record's picture, title, prices, sales count and browsing time into those views, and
 * switches two marker layouts from its overdue and video flags.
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

public class BrowseGoodsListFailureVH extends RecyclerView.ViewHolder {

    private Context context;

    public BrowseGoodsListFailureVH(View itemView, Context appContext) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Kept only so bindData can hand it to PicLoader.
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

    @Bind(R.id.item_relative_name_price)
    LinearLayout item_relative_name_price;


    public void bindData(Foot_Goods_Local footBean) {
        PicLoader.loadImage(context, footBean.getPic(), item_recycler_goods_pic);
        item_recycler_goods_name.setText(footBean.getTitle());

        // Coupon value and price go through PriceFormatter, and the time goes through
        // TimeFormatter. The sales count reaches setText as the getter returns it.
        item_recycler_goods_price_coupon.setText(PriceFormatter.format(footBean.getCoupon_value()));
        item_recycler_goods_price1.setText(PriceFormatter.format(footBean.getPrice()));
        item_recycler_goods_volume.setText(footBean.getSell_num());

        item_recycler_browse_time.setText(TimeFormatter.format(footBean.getBrowsing_time()));

        // Both branches set visibility because a recycled holder keeps whatever the previous row
        // left. Overdue 0 shows the status layout; any other value, such as 1 or -1, hides it.
        if (footBean.getOverdue() == 0) {
            item_linear_status_failure.setVisibility(View.VISIBLE);
        } else {
            item_linear_status_failure.setVisibility(View.GONE);
        }

        int isVideo = footBean.getIs_video();
        // Only exactly 1 shows the video tag; 0, 2 or any other value hides it.
        if (isVideo == 1) {
            item_browse_recycler_linear_video_tag.setVisibility(View.VISIBLE);
        } else {
            item_browse_recycler_linear_video_tag.setVisibility(View.GONE);
        }

    }


}
