/*
 * Builds a two-page view pager of NineNineListFragment children, adds a matching custom tab strip,
 * and logs lifecycle and visibility events under a tab_nine tag. onCreateView binds the annotated
 * views to the view the superclass returns. inflateLayout fills five static float-button fields,
 * which the static getters expose. initView builds the child fragments, the adapter titles and the
 * tab indicators from one string array, so pages, titles and indicators line up by index.
 * onDestroyView clears the float-button statics only while they still belong to this instance.
 */
package com.valvavex.shoppingguide.ui.fragment.index;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app795588.R;
import com.valvavex.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.valvavex.shoppingguide.ui.fragment.NineNineListFragment;
import com.valvavex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.valvavex.shoppingguide.ui.fragment.base.BaseFragment;
import com.valvavex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.valvavex.shoppingguide.ui.widget.tablayout.TabIndicator;
import com.valvavex.shoppingguide.util.log.AppLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IndexNineNineFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Public and static. onVisible sets it to true, and onInvisible clears it only when statEnabled
     * is true.
     */
    public static boolean isTabShowing = false;
    /**
     * Static, so these hold the float-button views of whichever instance inflated last.
     */
    private static LinearLayout linearFloatBtnToTop;
    private static LinearLayout linearFloatBtnNum;
    private static RelativeLayout relativeFloatBtn;
    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;
    /**
     * An instance field, set once in initView from the inflated indicator.
     */
    private CustomTabLayout tabLayout;
    private BaseChildFragmentAdapter pagerAdapter;

    private String[] tabNames;

    /**
     * Filled in initView with one indicator per tab name, in the same order as childFragments.
     */
    private List<TabIndicator> tabItems = new ArrayList<>();
    private List<BaseChildFragment> childFragments = new ArrayList<>();
    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.view_cut_line)
    View viewCutLine;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    /**
     * The static getters return the float-button views of the instance that last ran inflateLayout, or
     * null before any instance has and after that instance's view is destroyed.
     */
    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    public static TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }


    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The END log and the flag reset happen only while statEnabled is true. Otherwise
        // isTabShowing keeps its value.
        if (statEnabled) {
            AppLog.log("STAT_LOG_TAG-END->tab_nine");
            isTabShowing = false;
        }
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initView() {
        View indicatorView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_tab_nine, tab, false);
        tab.addView(indicatorView);

        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);

        // initView reads tabNames[0] and tabNames[1] directly, so this array needs at least two
        // entries.
        tabNames = getResources().getStringArray(R.array.nine_nine_tab_name);


        childFragments.add(NineNineListFragment.newInstance(tabNames[0]));
        childFragments.add(NineNineListFragment.newInstance(tabNames[1]));


        // The adapter gets the child fragment manager, so the pages are managed by this fragment
        // rather than by the activity.
        pagerAdapter = new BaseChildFragmentAdapter(getChildFragmentManager(), activity);
        // Arrays.asList wraps tabNames as a fixed-size list. The same list feeds both the adapter
        // titles and the tab indicators, so both get the names in one order.
        List<String> listTabName = Arrays.asList(tabNames);
        pagerAdapter.setData(listTabName, childFragments);
        viewpager.setAdapter(pagerAdapter);

        for (String name : listTabName) {
            TabIndicator item = new TabIndicator();
            item.setTitle(name);
            tabItems.add(item);
        }
        // Called only after viewpager has its adapter and tabItems holds one indicator per name,
        // so the strip and the pages are linked in the same order.
        tabLayout.setViewPager(viewpager, tabItems);

        // With two pages, a limit of 2 puts the other page always within range of the current one.
        // Neither child fragment's view is torn down by swiping.
        viewpager.setOffscreenPageLimit(2);

    }

    /**
     * Empty: this fragment has no presenter and builds its content directly in initView.
     */
    @Override
    public void createPresenter() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @Bind fields to the view that super returns. onDestroyView() unbinds them again.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Sets rootView and overwrites the five static float-button fields with views from this
        // layout, replacing whatever an earlier instance stored. The static getters return these
        // from then on.
        rootView = inflater.inflate(R.layout.fragment_index_nine_nine, container, false);
        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
    }

    /**
     * Has only a default branch, and nothing in this class registers this fragment as a click
     * listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Compares identity with this instance's own layout, so statics that a newer instance has
        // already replaced are left alone. No static tab layout is cleared here, because tabLayout
        // is an instance field.
        if (relativeFloatBtn == rootView.findViewById(R.id.relative_float_btn)) {
            tvFloatBtnNumCurrent = null;
            tvFloatBtnNumTotal = null;
            linearFloatBtnNum = null;
            linearFloatBtnToTop = null;
            relativeFloatBtn = null;
        }
    }

    /**
     * onStart, onResume and onPause each log a lifecycle tag. Unlike onInvisible, they log
     * whatever the value of statEnabled.
     */
    @Override
    public void onStart() {
        super.onStart();
        AppLog.log("STAT_LOG_TAG-onStart->tab_nine");
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Sets the flag and logs START without checking statEnabled. onInvisible's END log and the
        // reset of the flag do depend on it.
        isTabShowing = true;
        AppLog.log("STAT_LOG_TAG-START->tab_nine");
        NineNineListFragment.noOp();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLog.log("STAT_LOG_TAG-onResume->tab_nine");
    }

    @Override
    public void onPause() {
        super.onPause();
        AppLog.log("STAT_LOG_TAG-onPause->tab_nine");
    }


}
