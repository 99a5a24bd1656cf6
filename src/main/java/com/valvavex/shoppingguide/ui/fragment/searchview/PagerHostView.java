package com.valvavex.shoppingguide.ui.fragment.searchview;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valvavex.shoppingguide.ui.fragment.base.BaseFragment;
import com.valvavex.shoppingguide.ui.widget.HackyViewPager;

/**
 * pager包含控件方法
 */

public interface PagerHostView {

  /**
   * 获取上下文
   * @return
   */
  Activity getHostActivity();

  /**
   * 获取hackyViewPager
   * @return
   */
  HackyViewPager getViewPager();

  /**
   * fragment
   * @return
   */
  BaseFragment getFragment();

  /**
   * 取得重新加载布局
   * @return
   */
  LinearLayout getErrorReloadView();

  /**
   * 取得重试按钮
   * @return
   */
  Button getReloadButton();

  /**
   * 获取tab背景
   * @return
   */
  RelativeLayout getTabBackground();

  /**
   * 获取loading布局
   * @return
   */
  LinearLayout getLoadingView();

}
