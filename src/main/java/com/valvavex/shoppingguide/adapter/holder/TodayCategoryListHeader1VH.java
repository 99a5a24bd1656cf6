/*
 * Header row of a category list that shows one optional image. ButterKnife binds the image view in
 * the constructor. bindImage then shows or hides that view depending on the URL it is given, and
 * loads the image through PicLoader with the application context.
 */
package com.valvavex.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app795588.R;
import com.valvavex.shoppingguide.util.picload.PicLoader;

public class TodayCategoryListHeader1VH extends RecyclerView.ViewHolder {
    private Activity activity;
    private Context appContext;
    private String imageUrl;
    //今日推荐分类详情图片
    @Bind(R.id.image_category_list_header1)
    ImageView toCategoryDesc;

    public TodayCategoryListHeader1VH(View view, Activity activity) {
        super(view);
        ButterKnife.bind(this, view);
        this.activity = activity;
        appContext = this.activity.getApplicationContext();
    }

    public void bindImage(String imageUrl) {
        this.imageUrl = imageUrl;
        // A null or empty URL hides the view, and any other string shows it and starts a load.
        // Example: "" sets GONE and loads nothing. A non-empty URL sets VISIBLE first, so a view
        // hidden by an earlier empty bind comes back.
        if (this.imageUrl != null && !this.imageUrl.equals("")) {
            toCategoryDesc.setVisibility(View.VISIBLE);
            PicLoader.loadImage(appContext, this.imageUrl, toCategoryDesc);
        } else {
            toCategoryDesc.setVisibility(View.GONE);
        }
    }
}
