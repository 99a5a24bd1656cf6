package com.valvavex.shoppingguide.adapter.holder;

import android.support.v7.widget.RecyclerView;

/**
 * Has no fields or behaviour beyond the base view holder.
 */
public class DdqListHeaderVH extends RecyclerView.ViewHolder {

    protected DdqListHeaderVH() {
        super(null);
    }

}
