package com.valvavex.shoppingguide.ui.fragment.searchview;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvavex.shoppingguide.ui.fragment.base.BaseFragment;
import com.valvavex.shoppingguide.ui.widget.DragFloatView;
import com.valvavex.shoppingguide.ui.widget.HackyViewPager;
import com.valvavex.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * Gives a presenter the tab, pager, grid and bottom views of a tabbed page. It also exposes the
 * hosting fragment and activity.
 */
public interface HomeTabView {

  /**
   * 获取标题logo布局
   * @return LinearLayout
   */
  LinearLayout getTitleLogoLayout();
  /**
   * 获取热搜提示TextView
   * @return TextView
   */
  TextView getHotSearchText();

  /**
   * 获取图标
   * @return ImageView
   */
  ImageView getIconView();

  /**
   * home activity
   * @return Activity
   */
  Activity getHostActivity();

  /**
   * 取得fragment
   * @return BaseFragment
   */
  BaseFragment getFragment();

  /**
   * 取得gridView
   * @return GridView
   */
  GridView getGridView();

  /**
   * 取得dragFloatView
   * @return DragFloatView
   */
  DragFloatView getDragFloatView();

  /**
   * 取得viewPager
   * @return HackyViewPager
   */
  HackyViewPager getViewPager();

  /**
   * 获取分割线指示View
   * @return view
   */
  View getCutLineIndicatorView();

  /**
   * 获取tablayout
   * @return CustomTabLayout
   */
  CustomTabLayout getTabLayout();

  /**
   * 取得重新加载布局
   * @return LinearLayout
   */
  LinearLayout getErrorReloadLayout();

  /**
   * 浮动广告图片
   * @return ImageView
   */
  ImageView getFloatAdImage();
}
