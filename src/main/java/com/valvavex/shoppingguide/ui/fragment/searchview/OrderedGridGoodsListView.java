package com.valvavex.shoppingguide.ui.fragment.searchview;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.valvavex.shoppingguide.ui.widget.BetterRecyclerView;
import com.valvavex.shoppingguide.ui.widget.GoodsListOrderByView;

/**
 * 商品列表UI接口
 */
public interface OrderedGridGoodsListView {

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
   * 获取排序控件
   * @return GoodsListOrderByView
   */
  GoodsListOrderByView getOrderByView();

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
   * Unlike GridGoodsListView, this interface adds getOrderByView and getErrorReloadLayout.
   */
  LinearLayout getToTopLayout();

  LinearLayout getLoadingLayout();

  LinearLayout getErrorReloadLayout();

  /**
   * OrderedGridPageView declares the same reload, loading and error getters, but the two
   * interfaces are unrelated types.
   */
  Button getReloadButton();
}
