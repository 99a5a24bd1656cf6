/*
 * Shows an optional picture at the head of a list. The constructor binds the ImageView and keeps
 * the application context. bindImage then either reveals the view and hands the URL to PicLoader,
 * or collapses it.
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

public class CategoryListHeader1VH extends RecyclerView.ViewHolder implements View.OnClickListener {
    private Context appContext;

    @Bind(R.id.image_category_list_header1)
    ImageView toCategoryDesc;

    public CategoryListHeader1VH(View view, Activity activity) {
        super(view);
        ButterKnife.bind(this, view);
        appContext = activity.getApplicationContext();
    }

    /** The category picture; null or "" hides it. */
    public void bindImage(String imageUrl) {
        // Visibility is set in both branches, so a recycled header that once hid its image shows
        // it again for a non-empty URL.
        if (imageUrl != null && !imageUrl.equals("")) {
            toCategoryDesc.setVisibility(View.VISIBLE);
            PicLoader.loadImage(appContext, imageUrl, toCategoryDesc);
        } else {
            toCategoryDesc.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
    }
}
