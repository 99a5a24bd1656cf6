package com.valvavex.shoppingguide.ui.fragment.searchview;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvavex.shoppingguide.ui.widget.CleanableEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 搜索历史界面
 */
public interface SearchHistoryView {

  /**
   * 获取上下文
   * @return Activity
   */
  Activity getHostActivity();

  /**
   * An Activity subclass implementing this interface already satisfies this method through
   * Activity.getIntent().
   */
  Intent getIntent();

  /**
   * 获取EditText
   * @return CleanableEditText
   */
  CleanableEditText getInputField();

  /**
   * 搜索图标布局
   * @return LinearLayout
   */
  LinearLayout getSearchIconLayout();

  /**
   * 历史记录布局
   * @return LinearLayout
   */
  LinearLayout getHistoryListLayout();

  /**
   * 取得热门标签组
   * @return TagFlowLayout
   */
  TagFlowLayout getHotWordTags();

  /**
   * 取得分类标签组
   * @return TagFlowLayout
   */
  TagFlowLayout getCategoryTags();

  /**
   * 取得历史标签组
   * @return TagFlowLayout
   */
  TagFlowLayout getHistoryTags();

  /**
   * 清除历史布局
   * @return LinearLayout
   */
  LinearLayout getClearHistoryLayout();

  /**
   * 获取联想词布局
   * @return RelativeLayout
   */
  RelativeLayout getSuggestLayout();

  /**
   * 获取联想词列表
   * @return ListView
   */
  ListView getSuggestList();

  /**
   * 搜索词布局
   * @return LinearLayout
   */
  LinearLayout getKeywordTextLayout();

  /**
   * search content
   * @return
   */
  TextView getKeywordText();


  /**
   * 热门搜索布局
   * @return LinearLayout
   */
  LinearLayout getHotListLayout();

  /**
   * 分类布局
   * @return LinearLayout
   */
  LinearLayout getCategoryListLayout();
}
