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
   * 获取搜索词布局
   * @return LinearLayout
   */
  LinearLayout getKeywordTextLayout();

  /**
   * 取得搜索词TextView
   * @return TextView
   */
  TextView getKeywordText();

  /**
   * 取得搜索图标布局
   * @return LinearLayout
   */
  LinearLayout getSearchIconLayout();
}
