/*
 * Hosts a tab strip over a view pager and hands its views to IndexDdqPresenterImpl through the
 * PagerHostView getters. initView sets the title, inflates a tab indicator into the tab container,
 * stores the indicator's CustomTabLayout in a static field and then asks the presenter to load.
 * initView therefore needs createPresenter to have run first. The tab layout and the float-button
 * views are static and are overwritten by each new instance. onDestroyView clears them only while
 * they still belong to the instance being destroyed. loadData is empty, so loading starts only
 * from initView.
 */
package com.valvavex.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app795588.R;
import com.valvavex.shoppingguide.presenter.fpresenter.IndexDdqPresenterImpl;
import com.valvavex.shoppingguide.presenter.fpresenter.contract.IndexDdqPresenter;
import com.valvavex.shoppingguide.ui.fragment.searchview.PagerHostView;
import com.valvavex.shoppingguide.ui.fragment.base.BaseFragment;
import com.valvavex.shoppingguide.ui.widget.HackyViewPager;
import com.valvavex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.valvavex.shoppingguide.ui.widget.tablayout.TabIndicator;

import java.util.ArrayList;
import java.util.List;

public class IndexDdqFragment extends BaseFragment implements PagerHostView {

    /**
     * This is static, so it holds the tab layout of whichever instance last ran initView.
     * getTabLayout returns it without needing an instance, and it is null before the first
     * initView and after that instance's view is destroyed.
     */
    static CustomTabLayout tabLayout;
    /**
     * Public and static, so every instance and any outside caller share one list. Nothing in this
     * class adds to it or reads it.
     */
    public static List<TabIndicator> tabItems = new ArrayList<>();

    /**
     * Holds a placeholder until initView replaces it, just before the title is shown in
     * tvTitleRushBuy.
     */
    private String title = "Title";
    private IndexDdqPresenter presenter;

    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.tv_title_rush_buy)
    TextView tvTitleRushBuy;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;


    /**
     * Puts tagindex into the arguments bundle under the key "tag". Nothing in this class reads
     * that key back.
     */
    public static IndexDdqFragment newInstance(String tagindex) {
        Bundle args = new Bundle();
        args.putString("tag", tagindex);
        IndexDdqFragment fragment = new IndexDdqFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {
        title = "整点限时抢-咚咚抢";
        tvTitleRushBuy.setText(title);
        // Inflates with attachToRoot false and then calls addView by hand. This way the
        // indicator's layout params are resolved against tab, and the view is attached exactly
        // once.
        View indicatorView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_custom_tab_rush_hour, tab, false);
        tab.addView(indicatorView);
        // The lookup runs on tab after addView because the id is inside the indicator that was
        // just added. Before the add it would find nothing.
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab_rush_hour);
        presenter.loadData();
    }

    @Override
    public void createPresenter() {
        // presenter stays null until this runs, and initView calls loadData on it.
        presenter = new IndexDdqPresenterImpl(this);
    }

    public static CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Sets rootView and refills the five static float-button fields from this new layout,
        // replacing the views an earlier instance left there. findViewById gives null for any id
        // the layout lacks.
        rootView = inflater.inflate(R.layout.fragment_index_ddq, container, false);
        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
    }

    //按键监听：返回键返回false，其他按键返回true
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        // The event argument is never used, so only keyCode decides. For example, KEYCODE_BACK
        // returns false and KEYCODE_MENU falls through to true.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Compares identity with the view found in this instance's own rootView. If a newer
        // instance has already replaced the statics, this check leaves them alone. When it
        // matches, the tab layout and all five float-button statics are cleared together.
        if (tabLayout == rootView.findViewById(R.id.custom_smart_text_tab_rush_hour)) {
            tabLayout = null;
            tvFloatBtnNumCurrent = null;
            tvFloatBtnNumTotal = null;
            linearFloatBtnNum = null;
            linearFloatBtnToTop = null;
            relativeFloatBtn = null;
        }
    }

    /**
     * These getters hand bound fields to the presenter. Once onDestroyView has unbound them, they
     * return null.
     */
    @Override
    public RelativeLayout getTabBackground() {
        return relativeTabBac;
    }

    @Override
    public LinearLayout getErrorReloadView() {
        return linearErrorReload;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getLoadingView() {
        return linearLoading;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    /**
     * These are static and shared by every instance. Each inflateLayout call overwrites them, and
     * onDestroyView clears them with tabLayout.
     */
    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;
    private static LinearLayout linearFloatBtnNum;
    private static LinearLayout linearFloatBtnToTop;
    private static RelativeLayout relativeFloatBtn;

    /**
     * Returns this instance, so a collaborator that holds only the PagerHostView can still reach
     * the fragment.
     */
    @Override
    public BaseFragment getFragment() {
        return this;
    }
}
