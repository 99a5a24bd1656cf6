package com.valvavex.shoppingguide.ui.fragment.searchview;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * The only list interface here that returns a plain RecyclerView instead of BetterRecyclerView. It
 * also has a method, refreshData, that a presenter can call back into.
 */
public interface PlainRecyclerView {

  /**
   * 上下文
   * @return activity
   */
  Activity getHostActivity();

  /**
   * 取得RecyclerView
   * @return RecyclerView
   */
  RecyclerView getRecyclerView();

  /**
   * 取得swipe
   * @return SwipeToLoadLayout
   */
  SwipeToLoadLayout getSwipeLayout();

  /**
   * 获取浮动按钮布局
   * @return RelativeLayout
   */
  RelativeLayout getFloatBtnLayout();

  /**
   * 获取浮动页码布局
   * @return LinearLayout
   */
  LinearLayout getFloatNumLayout();

  /**
   * 获取当前位置TextView
   * @return TextView
   */
  TextView getCurrentNumText();

  /**
   * 获取总数TextView
   * @return TextView
   */
  TextView getTotalNumText();

  /**
   * 获取回到顶部布局
   * @return LinearLayout
   */
  LinearLayout getToTopLayout();

  /**
   * 获取分割线指示View
   * @return View
   */
  View getCutLineIndicatorView();

  /**
   * 取得重新加载布局
   * @return LinearLayout
   */
  LinearLayout getErrorReloadLayout();

  /**
   * 刷新数据
   */
  void refreshData();

  /**
   * Typed as GridLayoutManager while getRecyclerView returns the base type, so grid-specific calls
   * can go through this getter without a cast.
   */
  GridLayoutManager getGridLayoutManager();
}
