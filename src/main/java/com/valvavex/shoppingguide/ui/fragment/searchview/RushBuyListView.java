package com.valvavex.shoppingguide.ui.fragment.searchview;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.valvavex.shoppingguide.ui.widget.BetterRecyclerView;
import com.valvavex.shoppingguide.ui.widget.tablayout.TabIndicator;

/**
 * 商品列表UI接口
 */
public interface RushBuyListView {

  /**
   * 获取上下文
   *
   * @return Activity
   */
  Activity getHostActivity();

  /**
   * 获取BetterRecyclerView
   *
   * @return BetterRecyclerView
   */
  BetterRecyclerView getRecyclerView();

  /**
   * 获取当前位置参数
   *
   * @return TabIndicator
   */
  TabIndicator getIndicator();

  /**
   * 获取SwipeToLoadLayout
   *
   * @return SwipeToLoadLayout
   */
  SwipeToLoadLayout getSwipeLayout();

  /**
   * 获取LinearLayoutManager
   *
   * @return LinearLayoutManager
   */
  LinearLayoutManager getLayoutManager();

  /**
   * RushBuyGoodsListFragment returns its bound relativeEmptyBase here.
   */
  RelativeLayout getEmptyBaseLayout();

  /**
   * 获取loading布局
   *
   * @return RelativeLayout
   */
  RelativeLayout getPlaceholderLayout();

  /**
   * 获取底部空布局
   *
   * @return LinearLayout
   */
  LinearLayout getNoDataLayout();

  /**
   * 获取底部正文TextView
   *
   * @return TextView
   */
  TextView getTipText();

  /**
   * 获取底部标题TextView
   *
   * @return TextView
   */
  TextView getErrorText();

  /**
   * Also null in RushBuyGoodsListFragment. getErrorReloadLayout, getLoadingLayout and
   * getReloadButton return bound views there.
   */
  LinearLayout getErrorContainer();

  LinearLayout getErrorReloadLayout();

  /**
   * 获取自定义loading布局
   *
   * @return LinearLayout
   */
  LinearLayout getLoadingLayout();

  Button getReloadButton();
}
