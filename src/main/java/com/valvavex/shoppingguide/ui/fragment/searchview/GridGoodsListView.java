package com.valvavex.shoppingguide.ui.fragment.searchview;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.valvavex.shoppingguide.ui.widget.BetterRecyclerView;

/**
 * 商品列表UI接口
 */
public interface GridGoodsListView {

  /**
   * 获取上下文
   * @return Activity
   */
  Activity getHostActivity();

  /**
   * 获取BetterRecyclerView
   * @return BetterRecyclerView
   */
  BetterRecyclerView getRecyclerView();

  /**
   * 获取分类名
   * @return category
   */
  String getCategoryName();

  /**
   * 获取SwipeToLoadLayout
   * @return SwipeToLoadLayout
   */
  SwipeToLoadLayout getSwipeLayout();

  /**
   * 获取GridLayoutManager
   * @return GridLayoutManager
   */
  GridLayoutManager getGridLayoutManager();

  /**
   * Unlike OrderedGridGoodsListView, this interface has no reload-layout or order-by getters. A
   * presenter written against it sees only these views.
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

  LinearLayout getToTopLayout();

  LinearLayout getErrorContainer();

  Button getReloadButton();
}
