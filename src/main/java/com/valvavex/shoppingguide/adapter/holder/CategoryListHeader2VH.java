package com.valvavex.shoppingguide.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Declares no bound views, so there is nothing here for a binder to fill.
 */
public class CategoryListHeader2VH extends RecyclerView.ViewHolder implements View.OnClickListener {

    protected CategoryListHeader2VH() {
        super(null);
    }

    @Override
    public void onClick(View v) {
    }
}
