package com.valvavex.shoppingguide.ui.fragment.searchview;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import im.delight.android.webview.AdvancedWebView;

/**
 * 活动页UI
 */
public interface WebPageView {

  /**
   * 获取上下文
   * @return Activity
   */
  Activity getHostActivity();

  /**
   * 获取刷新布局
   * @return SwipeToLoadLayout
   */
  SwipeToLoadLayout getSwipeLayout();

  /**
   * 获取活动页
   * @return AdvancedWebView
   */
  AdvancedWebView getWebView();

  /**
   * 获取loadBar
   * @return ProgressBar
   */
  ProgressBar getProgressBar();

  /**
   * 活动页异常
   * @return LinearLayout
   */
  LinearLayout getErrorLayout();

  /**
   * Exposed on its own, next to getErrorLayout, so callers get the button directly from this
   * interface.
   */
  Button getReloadButton();
}
