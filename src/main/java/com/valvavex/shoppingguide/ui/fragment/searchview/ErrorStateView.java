package com.valvavex.shoppingguide.ui.fragment.searchview;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 错误状态UI接口
 */
public interface ErrorStateView {

  /**
   * 获取上下文
   * @return Activity
   */
  Activity getHostActivity();

  /**
   * 获取缓存大小
   * @return TextView
   */
  TextView getCacheSizeText();

  /**
   * 获取新版本提示
   * @return TextView
   */
  TextView getVersionRemindText();

  /**
   * 获取版本号
   * @return TextView
   */
  TextView getVersionNameText();

  /**
   * 获取版本说明
   * @return TextView
   */
  TextView getVersionNotificationText();

  /**
   * 获取版本布局
   * @return LinearLayout
   */
  LinearLayout getVersionNameLayout();

  /**
   * 获取logo图片
   * @return ImageView
   */
  ImageView getLogoImage();

}
