/*
 * Hosts one of two goods screens, chosen by which extra the intent carries. A keyword from
 * startKeyword adds the keyword bar and its result list. A category name from startCategory shows
 * the title bar and CategoryFragment. The float-button views are looked up and hidden in initView
 * and then handed out through static getters, so other code can reach them without a reference to
 * this activity. onDestroy drops those static references only when they still point at this
 * instance's views.
 */
package com.valvavex.shoppingguide.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app795588.R;
import com.valvavex.shoppingguide.ui.activity.base.BaseActivity;
import com.valvavex.shoppingguide.ui.fragment.CategoryFragment;
import com.valvavex.shoppingguide.ui.fragment.CommonCategoryListFragment;
import com.valvavex.shoppingguide.ui.fragment.search.AllSearchFragment;

/**
 * Goods page. Extra "category_tag" (a keyword): the keyword bar (AllSearchFragment) above the
 * results (CommonCategoryListFragment). Extra "categoryTag" (a category name): CategoryFragment.
 * Its float buttons (layout_float_btn, hidden at start) are the views the static getters return,
 * until onDestroy clears them.
 */
public class NineNieActivity extends BaseActivity {
    /**
     * These are static, so they hold the views of the most recently built instance; the getters
     * return null before initView and after that instance is destroyed.
     */
    private static RelativeLayout floatBtnLayout;
    private static LinearLayout floatNumLayout;
    private static TextView currentNumText;
    private static TextView totalNumText;
    private static LinearLayout toTopLayout;

    private String keyword;
    private AllSearchFragment searchFragment;

    /**
     * The keyword goes under "category_tag", which initData checks first.
     */
    public static void startKeyword(Context context, String keyword) {
        Intent intent = new Intent(context, NineNieActivity.class);
        intent.putExtra("category_tag", keyword);
        context.startActivity(intent);
    }

    /**
     * When "category_tag" is absent, initData takes this "categoryTag" extra instead.
     */
    public static void startCategory(Context context, String categoryName) {
        Intent intent = new Intent(context, NineNieActivity.class);
        intent.putExtra("categoryTag", categoryName);
        context.startActivity(intent);
    }

    /**
     * The float-button box (relative_float_btn).
     */
    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    /**
     * The "current / total" box (linear_float_btn_num).
     */
    public static LinearLayout getFloatNumLayout() {
        return floatNumLayout;
    }

    /**
     * The current position text (tv_float_btn_num_current).
     */
    public static TextView getCurrentNumText() {
        return currentNumText;
    }

    /**
     * The total text (tv_float_btn_num_total).
     */
    public static TextView getTotalNumText() {
        return totalNumText;
    }

    /**
     * The to-top button (linear_float_btn_to_top).
     */
    public static LinearLayout getToTopLayout() {
        return toTopLayout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nine_nie;
    }

    @Override
    protected void initBeforeLayout() {
    }

    @Override
    public void initView() {
        floatBtnLayout = (RelativeLayout) findViewById(R.id.relative_float_btn);
        floatNumLayout = (LinearLayout) findViewById(R.id.linear_float_btn_num);
        currentNumText = (TextView) findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) findViewById(R.id.tv_float_btn_num_total);
        toTopLayout = (LinearLayout) findViewById(R.id.linear_float_btn_to_top);
        // All three start hidden; nothing in this class makes them visible again.
        floatBtnLayout.setVisibility(View.GONE);
        floatNumLayout.setVisibility(View.GONE);
        toTopLayout.setVisibility(View.GONE);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        keyword = intent.getStringExtra("category_tag");
        // The keyword wins: when both extras are set, the category name is ignored.
        if (keyword != null) {
            searchFragment = AllSearchFragment.newInstance(keyword);
            // Both fragments go in one transaction, so the bar and the list are attached together.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frame_nine_nie_search, searchFragment)
                    .add(R.id.frame_nine_nie_content, CommonCategoryListFragment.newInstance(keyword))
                    .commit();
        } else {
            String categoryName = intent.getStringExtra("categoryTag");
            // The title bar and its back button are only set up on this path, so the back case in
            // onClick can only fire on category pages.
            findViewById(R.id.linear_nine_nie_title).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_nine_nie_title)).setText(categoryName);
            findViewById(R.id.linear_nine_nie_back).setOnClickListener(this);
            Bundle args = new Bundle();
            // The name is passed on under the same key it arrived with.
            args.putString("categoryTag", categoryName);
            CategoryFragment fragment = new CategoryFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frame_nine_nie_content, fragment)
                    .commit();
        }
    }

    @Override
    protected void initAfterCreate() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer instance may already have replaced the statics with its own views; comparing
        // against this instance's view keeps those from being cleared.
        if (floatBtnLayout == findViewById(R.id.relative_float_btn)) {
            floatBtnLayout = null;
            floatNumLayout = null;
            currentNumText = null;
            totalNumText = null;
            toTopLayout = null;
        }
    }

    /**
     * Runs once, after onStart has built the fragments' views: the keyword goes into the bar.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // This is null on the category path, where no keyword bar exists.
        if (searchFragment != null) {
            searchFragment.setKeyword(keyword);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.linear_nine_nie_back) {
            finish();
        }
    }
}
