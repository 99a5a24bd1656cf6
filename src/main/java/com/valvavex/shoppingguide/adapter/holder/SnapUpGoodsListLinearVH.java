/*
 * Shows one goods item in a linear list. ButterKnife fills the annotated view fields when the
 * holder is built. bindGoods then fills them from a GoodsNormalBean: the image through PicLoader,
 * the title with or without the flag row, the coupon value and price through PriceFormatter, and
 * the sale count. The holder keeps only the application context, taken from the activity passed
 * in, and uses it for every image load.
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

/**
 * 抢购List商品线性布局
 */

public class SnapUpGoodsListLinearVH extends RecyclerView.ViewHolder{
    private Context context;
    //商品图片
    @Bind(R.id.item_snap_recycler_image_goods_pic)
    ImageView item_snap_recycler_image_goods_pic;
    //优惠券金额
    @Bind(R.id.item_snap_recycler_tv_goods_coupon)
    TextView item_snap_recycler_tv_goods_coupon;
    //新flag
    @Bind(R.id.item_snap_recycler_linear_new_flag)
    LinearLayout item_snap_recycler_linear_new_flag;
    //商品名称
    @Bind(R.id.item_snap_recycler_tv_goods_name)
    TextView item_snap_recycler_tv_goods_name;
    //商品现价
    @Bind(R.id.item_snap_recycler_tv_goods_price)
    TextView item_snap_recycler_tv_goods_price;
    //商品销量
    @Bind(R.id.item_snap_recycler_tv_sale_num)
    TextView item_snap_recycler_tv_sale_num;

    public SnapUpGoodsListLinearVH(View itemView, Activity activity) {
        super(itemView);
        // Binding has to happen before anything touches the annotated fields; until then they are
        // still null.
        ButterKnife.bind(this, itemView);
        // Only the application context is kept, so the holder does not keep a reference to the
        // activity.
        context = activity.getApplicationContext();
    }

    public void bindGoods(GoodsNormalBean normalBean, int position){
        //Goods Img
        PicLoader.loadImage(context, normalBean.getImage(), item_snap_recycler_image_goods_pic);
        //Goods Name
        if(normalBean.getIs_tmall() == 0){
            //is_Tmall == 0 新
            item_snap_recycler_tv_goods_name.setText("\u3000\u3000\t" + normalBean.getTitle());
            item_snap_recycler_linear_new_flag.setVisibility(View.VISIBLE);
        }else{
            item_snap_recycler_tv_goods_name.setText(normalBean.getTitle());
            item_snap_recycler_linear_new_flag.setVisibility(View.GONE);
        }
        //Coupon Value
        item_snap_recycler_tv_goods_coupon.setText(PriceFormatter.format(normalBean.getCoupon_value()));
        //Sale Number
        item_snap_recycler_tv_sale_num.setText(normalBean.getSell_num());
        //Goods Price
        item_snap_recycler_tv_goods_price.setText(PriceFormatter.format(normalBean.getPrice()));
    }
}
