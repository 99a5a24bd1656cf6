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
   * empty
   * @return RelativeLayout
   */
  RelativeLayout getEmptyBaseLayout();

  /**
   * 获取自定义loading布局
   * @return LinearLayout
   */
  LinearLayout getLoadingLayout();

  /**
   * 获取底部正文TextView
   * @return TextView
   */
  TextView getTipText();

  /**
   * 获取底部标题TextView
   * @return TextView
   */
  TextView getErrorText();

  /**
   * 错误态容器
   * @return LinearLayout
   */
  LinearLayout getErrorContainer();

  /**
   * contentView
   * @return View
   */
  View getContentView();

  /**
   * 底部布局
   * @return LinearLayout
   */
  LinearLayout getBottomLayout();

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
