package com.valvavex.shoppingguide.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app795588.R;

/**
 * Fields are package-private so CategoryListVH$$ViewBinder can assign them. Each annotation's id
 * must exist in the row layout.
 */
public class CategoryListVH extends RecyclerView.ViewHolder {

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
     * Declares no field assignments. All views arrive through the binder.
     */
    protected CategoryListVH() {
        super(null);
    }

}
