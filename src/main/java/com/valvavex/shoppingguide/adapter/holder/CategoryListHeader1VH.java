package com.valvavex.shoppingguide.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app795588.R;

public class CategoryListHeader1VH extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Not private, so the generated binder can assign it directly. The binder refers to it by this
     * name.
     */
    @Bind(R.id.image_category_list_header1)
    ImageView toCategoryDesc;

    protected CategoryListHeader1VH() {
        super(null);
    }

    @Override
    public void onClick(View v) {
    }
}
