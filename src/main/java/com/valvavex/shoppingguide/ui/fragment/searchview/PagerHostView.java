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
   * container
   * @return
   */
  LinearLayout getErrorReloadView();

  /**
   * actionButton
   * @return
   */
  Button getReloadButton();

  /**
   * empty
   * @return
   */
  RelativeLayout getTabBackground();

  /**
   * head布局
   * @return
   */
  LinearLayout getLoadingView();

}
