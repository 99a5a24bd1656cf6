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
   * 获取标题
   * @return TextView
   */
  TextView getTitleText();

  /**
   * 获取讯息
   * @return TextView
   */
  TextView getMessageText();

  /**
   * 获取行动
   * @return TextView
   */
  TextView getActionText();

  /**
   * 获取提示文本
   * @return TextView
   */
  TextView getHintText();

  /**
   * 获取错误布局
   * @return LinearLayout
   */
  LinearLayout getErrorLayout();

  /**
   * 获取error image
   * @return
   */
  ImageView getErrorImage();

}
