/*
 * Footer row of a RecyclerView list. The constructor gives the row full-width layout params and
 * looks up a container layout and a button by id, exposing both as public fields.
 * setLoadYesterdayListener makes the button call the static YesterdayPresenter.loadYesterday on
 * each tap.
 */
package com.valvavex.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app795588.R;
import com.valvavex.shoppingguide.presenter.apresenter.YesterdayPresenter;

/**
 * 小编推荐Footer
 */
public class XbtjFooterVH extends RecyclerView.ViewHolder{
    private Activity activity;
    private Context appContext;

    /**
     * This footer's views.
     */
    public LinearLayout loadYesterdayLayout;
    public Button loadYesterdayButton;

    public XbtjFooterVH(View view, Activity activity) {
        super(view);
        ButterKnife.bind(this, view);
        this.activity = activity;
        this.appContext = this.activity.getApplicationContext();
        // New RecyclerView.LayoutParams make the footer fill the list's width and size its height
        // to its content, whatever params the view arrived with.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                    ViewGroup.LayoutParams.WRAP_CONTENT));
        loadYesterdayLayout  = (LinearLayout)view.findViewById(R.id.item_xbtj_linear_yesterday);
        loadYesterdayButton = (Button)view.findViewById(R.id.item_xbtj_btn_load_yesterday);
    }

    /**
     * Wires this footer's button. Each call replaces any earlier click listener on it.
     */
    public void setLoadYesterdayListener(){
        loadYesterdayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Static call: the tap carries no state from this holder to the presenter.
                YesterdayPresenter.loadYesterday();
            }
        });
    }
}
