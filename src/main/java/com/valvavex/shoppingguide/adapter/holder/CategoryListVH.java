/*
 * Shows one GoodsNormalBean in a list row. The constructor binds the six annotated views and keeps
 * the application context. bindGoods loads the image through PicLoader, chooses the title form and
 * flag visibility from the is_tmall value, and writes the formatted coupon, price and sales count.
 */
package com.valvavex.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app795588.R;
import com.valvavex.shoppingguide.model.GoodsNormalBean;
import com.valvavex.shoppingguide.util.picload.PicLoader;
import com.valvavex.shoppingguide.util.price.PriceFormatter;

public class CategoryListVH extends RecyclerView.ViewHolder {
    private Context context;

    @Bind(R.id.item_normal_recycler_image_goods_pic)
    ImageView item_normal_recycler_image_goods_pic;
    @Bind(R.id.item_normal_recycler_tv_goods_coupon)
    TextView item_normal_recycler_tv_goods_coupon;
    @Bind(R.id.item_normal_recycler_linear_new_flag)
    LinearLayout item_normal_recycler_linear_new_flag;//新品标记
    @Bind(R.id.item_normal_recycler_tv_goods_name)
    TextView item_normal_recycler_tv_goods_name;
    @Bind(R.id.item_normal_recycler_tv_goods_price)
    TextView item_normal_recycler_tv_goods_price;
    @Bind(R.id.item_normal_recycler_tv_sale_num)
    TextView item_normal_recycler_tv_sale_num;

    /**
     * The views arrive through the binder.
     */
    public CategoryListVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Kept for PicLoader in bindGoods.
        context = activity.getApplicationContext();
    }

    /**
     * Fills the row from one bean, as SnapUpGoodsListLinearVH.bindGoods does.
     */
    public void bindGoods(GoodsNormalBean normalBean) {
        PicLoader.loadImage(context, normalBean.getImage(), item_normal_recycler_image_goods_pic);
        // is_tmall 0 prefixes the title with two ideographic spaces (U+3000) and a tab and shows
        // the flag layout. Any other value, such as 1, shows the bare title and hides the flag.
        // Both branches write both views because holders are recycled.
        if (normalBean.getIs_tmall() == 0) {
            item_normal_recycler_tv_goods_name.setText("\u3000\u3000\t" + normalBean.getTitle());
            item_normal_recycler_linear_new_flag.setVisibility(View.VISIBLE);
        } else {
            item_normal_recycler_tv_goods_name.setText(normalBean.getTitle());
            item_normal_recycler_linear_new_flag.setVisibility(View.GONE);
        }
        // Coupon value and price pass through PriceFormatter; the sales count goes to setText as
        // returned.
        item_normal_recycler_tv_goods_coupon.setText(PriceFormatter.format(normalBean.getCoupon_value()));
        item_normal_recycler_tv_sale_num.setText(normalBean.getSell_num());
        item_normal_recycler_tv_goods_price.setText(PriceFormatter.format(normalBean.getPrice()));
    }

}
