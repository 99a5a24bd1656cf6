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
   * Unlike OrderedGridGoodsListView, this interface has no placeholder, reload-layout or order-by
   * getters. A presenter written against it sees only these views.
   */
  RelativeLayout getEmptyBaseLayout();

  /**
   * 获取底部空布局
   * @return LinearLayout
   */
  LinearLayout getNoDataLayout();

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

  LinearLayout getLoadingLayout();

  LinearLayout getErrorContainer();

  Button getReloadButton();
}
