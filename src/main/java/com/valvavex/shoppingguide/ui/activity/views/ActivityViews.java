/*
 * Declares what a screen hands to code that drives a pull-to-refresh grid list. It covers the host
 * activity and its start intent, the RecyclerView with its GridLayoutManager and two spacing
 * decorations, and the swipe layout. It also covers the loading, empty, error and network-error
 * layouts, with their reminder texts and reload controls.
 */
package com.valvavex.shoppingguide.ui.activity.views;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.valvavex.shoppingguide.util.SpaceItemDecoration;

public interface ActivityViews {
    Activity getActivity();

    RecyclerView getRecyclerView();

    GridLayoutManager getGridLayoutManager();

    Intent getStartIntent();

    SwipeToLoadLayout getSwipeLayout();

    RelativeLayout getNetworkErrorLayout();

    LinearLayout getEmptyLayout();

    TextView getReminderTextView();

    TextView getReloadTextView();

    LinearLayout getErrorLayout();

    SpaceItemDecoration getHeaderDecoration();

    SpaceItemDecoration getGridDecoration();

    Button getReloadButton();

    LinearLayout getLoadingLayout();
}
