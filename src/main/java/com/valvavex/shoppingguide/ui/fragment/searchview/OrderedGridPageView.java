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
   * 获取空布局
   * @return RelativeLayout
   */
  RelativeLayout getEmptyBaseLayout();

  /**
   * 取得空布局提示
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

  /**
   * This interface also declares getEmptyBaseLayout and getContentView, which
   * OrderedGridGoodsListView lacks. It has no getPlaceholderLayout.
   */
  LinearLayout getLoadingLayout();

  /**
   * 取得异常容器
   * @return container
   */
  LinearLayout getErrorContainer();

  /**
   * 取得重新加载布局
   * @return
   */
  LinearLayout getErrorReloadLayout();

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
   * 获取contentView
   * @return view
   */
  View getContentView();
}
