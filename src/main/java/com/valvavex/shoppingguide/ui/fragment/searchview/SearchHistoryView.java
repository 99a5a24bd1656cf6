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
   * 历史记录视图
   * @return LinearLayout
   */
  LinearLayout getHistoryLayout();

  /**
   * 历史记录标签布局
   * @return LinearLayout
   */
  LinearLayout getTagsContainer();

  /**
   * 取得历史标签组
   * @return TagFlowLayout
   */
  TagFlowLayout getHistoryTags();

  /**
   * 取得热门标签组
   * @return
   */
  TagFlowLayout getHotTags();

  /**
   * 取得推荐标签组
   * @return
   */
  TagFlowLayout getRecommendTags();

  /**
   * 搜索结果容器
   * @return LinearLayout
   */
  LinearLayout getResultLayout();

  /**
   * 获取空布局
   * @return RelativeLayout
   */
  RelativeLayout getEmptyLayout();

  /**
   * 获取结果列表
   * @return ListView
   */
  ListView getResultList();

  /**
   * 搜索结果清除布局
   * @return LinearLayout
   */
  LinearLayout getClearLayout();

  /**
   * search content
   * @return
   */
  TextView getClearText();


  /**
   * 获取footerLayout
   * @return LinearLayout
   */
  LinearLayout getFooterLayout();

  /**
   * 底部布局
   * @return LinearLayout
   */
  LinearLayout getBottomLayout();
}
