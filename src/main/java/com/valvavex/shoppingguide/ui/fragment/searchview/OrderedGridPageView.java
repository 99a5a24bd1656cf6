package com.valvavex.shoppingguide.ui.fragment.searchview;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.valvavex.shoppingguide.ui.widget.BetterRecyclerView;
import com.valvavex.shoppingguide.ui.widget.GoodsListOrderByView;

/**
 * 排序-精确搜索列表
 */
public interface OrderedGridPageView {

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
   * 获取分类参数
   * @return String
   */
  String getCategoryId();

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
   * This interface also declares getCutLineIndicatorView, which OrderedGridGoodsListView
   * lacks.
   */
  LinearLayout getToTopLayout();

  /**
   * 取得异常容器
   * @return container
   */
  LinearLayout getErrorContainer();

  /**
   * 获取loading布局
   * @return LinearLayout
   */
  LinearLayout getLoadingLayout();

  /**
   * 获取排序
   * @return GoodsListOrderByView
   */
  GoodsListOrderByView getOrderByView();

  /**
   * 取得重试按钮
   * @return Button
   */
  Button getReloadButton();

  /**
   * 获取分割线指示View
   * @return view
   */
  View getCutLineIndicatorView();
}
