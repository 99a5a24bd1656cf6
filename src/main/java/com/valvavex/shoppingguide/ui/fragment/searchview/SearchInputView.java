package com.valvavex.shoppingguide.ui.fragment.searchview;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvavex.shoppingguide.ui.widget.CleanableEditText;

/**
 * 搜索框ui
 */
public interface SearchInputView {

  /**
   * 获取上下文
   * @return Activity
   */
  Activity getHostActivity();

  /**
   * 获取EditText
   * @return CleanableEditText
   */
  CleanableEditText getInputField();

  /**
   * 获取输入框容器
   * @return LinearLayout
   */
  LinearLayout getInputContainer();

  /**
   * 取得提示文字
   * @return TextView
   */
  TextView getHintText();

  /**
   * 取得空视图
   * @return LinearLayout
   */
  LinearLayout getEmptyLayout();
}
