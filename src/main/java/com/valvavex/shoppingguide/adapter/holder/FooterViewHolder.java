package com.valvavex.shoppingguide.adapter.holder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app795588.R;

/**
 * Load-more footer of a list (layout_refresh_load_footer).
 */
public class FooterViewHolder extends RecyclerView.ViewHolder {
    private TextView tvLoadFooter;

    public FooterViewHolder(View itemView, Activity activity) {
        super(itemView);
        // Inflated without a parent, so the row gets its width here.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        tvLoadFooter = (TextView) itemView.findViewById(R.id.tv_load_footer);
    }

    /**
     * Shows the message of the load state in the footer text.
     */
    public void setLoadState(int state, String message) {
        tvLoadFooter.setText(message);
    }
}
