/*
 * Copies the eight views of an inflated IndexTodayCategoryFragment layout into the fragment's
 * @Bind fields, and clears them again. bind looks up each id in the source, casts the view to the
 * field's type and assigns it. unbind nulls the same fields. The fragment reaches these methods
 * through ButterKnife.bind in onCreateView and ButterKnife.unbind in onDestroyView.
 */
package com.valvavex.shoppingguide.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app795588.R;
import com.valvavex.shoppingguide.ui.widget.BetterRecyclerView;
import com.valvavex.shoppingguide.ui.widget.GoodsListOrderByView;

/**
 * Must stay in the fragment's package, because the bound fields are package-private.
 */
public class IndexTodayCategoryFragment$$ViewBinder<T extends IndexTodayCategoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Every lookup is required. A missing id, or a view of the wrong type, makes binding fail with
    // a message naming the field instead of leaving it null.
    View view;
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerGoodsList'");
    target.recyclerGoodsList = finder.castView(view, R.id.swipe_target, "field 'recyclerGoodsList'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    target.mSwipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    // order_view_today_category fills orderView, the sort bar the fragment returns from
    // getOrderByView.
    view = finder.findRequiredView(source, R.id.order_view_today_category, "field 'orderView'");
    target.orderView = finder.castView(view, R.id.order_view_today_category, "field 'orderView'");
    view = finder.findRequiredView(source, R.id.image_error_reminder, "field 'imageErrorReminder'");
    target.imageErrorReminder = finder.castView(view, R.id.image_error_reminder, "field 'imageErrorReminder'");
    view = finder.findRequiredView(source, R.id.tv_error_reminder, "field 'tvErrorReminder'");
    target.tvErrorReminder = finder.castView(view, R.id.tv_error_reminder, "field 'tvErrorReminder'");
    view = finder.findRequiredView(source, R.id.btn_error_reload, "field 'btnErrorReload'");
    target.btnErrorReload = finder.castView(view, R.id.btn_error_reload, "field 'btnErrorReload'");
    view = finder.findRequiredView(source, R.id.linear_error_reload, "field 'linearErrorReload'");
    target.linearErrorReload = finder.castView(view, R.id.linear_error_reload, "field 'linearErrorReload'");
    view = finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'");
    target.linearLoading = finder.castView(view, R.id.linear_loading, "field 'linearLoading'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields set in bind, so keep the two lists in step when adding a view.
    target.recyclerGoodsList = null;
    target.mSwipeToLoadLayout = null;
    target.orderView = null;
    target.imageErrorReminder = null;
    target.tvErrorReminder = null;
    target.btnErrorReload = null;
    target.linearErrorReload = null;
    target.linearLoading = null;
  }
}
