/*
 * Shows a banner image above a two-page ViewPager, with the rushing list on page 0 and the ready
 * list on page 1. Two header tabs are restyled so that they always mark the current page.
 * inflateLayout stores the pager, the cut line and the swipe layout in static fields and reads the
 * banner URL from the arguments. onCreateView binds the annotated header views. initView relies on
 * both steps: it builds the pages, wires the tab clicks and page swipes to the shared styling
 * methods, selects page 0 and loads the banner. A refresh from the swipe layout reloads only the
 * page being shown.
 */
package com.valvavex.shoppingguide.ui.fragment.every;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app795588.R;
import com.valvavex.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.valvavex.shoppingguide.ui.fragment.NineNineListFragment;
import com.valvavex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.valvavex.shoppingguide.ui.fragment.base.BaseFragment;
import com.valvavex.shoppingguide.util.common.DensityUtil;
import com.valvavex.shoppingguide.util.log.AppLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EveryRushingFragment extends BaseFragment implements View.OnClickListener,
        com.aspsine.swipetoloadlayout.OnRefreshListener {
    /**
     * This flag is static, so it is shared by every instance. It is set on each onVisible call,
     * but onInvisible resets it only when statEnabled is true.
     */
    public static boolean rushTabActive = false;
    @Bind(R.id.iv_every_rushing_banner)
    ImageView iv_every_rushing_banner;

    @Bind(R.id.linear_rushing_base)
    LinearLayout linear_rushing_base;
    @Bind(R.id.iv_rushing_icon)
    ImageView iv_rushing_icon;
    @Bind(R.id.tv_rushing_title)
    TextView tv_rushing_title;
    @Bind(R.id.linear_to_rush_base)
    LinearLayout linear_to_rush_base;
    @Bind(R.id.iv_to_rush_icon)
    ImageView iv_to_rush_icon;
    @Bind(R.id.tv_to_rush_title)
    TextView tv_to_rush_title;
    /**
     * These three fields are static, so each inflateLayout call overwrites them, and static users
     * such as setCurrentTab act on the most recently inflated instance.
     */
    static ViewPager viewPager;
    public static SwipeToLoadLayout swipeLayout;
    public static View cutLineView;
    private String[] tabNames;
    private BaseChildFragmentAdapter pagerAdapter;
    private List<BaseChildFragment> fragments = new ArrayList<>();
    /**
     * Read from the "banner" argument in inflateLayout and loaded into the banner image at the end
     * of initView.
     */
    private String bannerUrl;


    @Override
    protected void onVisible() {
        super.onVisible();
        rushTabActive = true;
        AppLog.print("STAT_LOG_TAG-START->tab_nine");
        NineNineListFragment.noOp();

    }



    @Override
    protected void onInvisible() {
        super.onInvisible();
        // When statEnabled is false, rushTabActive stays true after the fragment is hidden.
        if (statEnabled) {
            AppLog.print("STAT_LOG_TAG-END->tab_nine");
            rushTabActive = false;
        }
    }

    @Override
    protected void onReshow() {

    }

    @Override
    public void onClick(View v) {


    }

    @Override
    protected void initView() {
        // Pull-to-refresh starts disabled, even though this fragment registers itself as the
        // refresh listener at the end of initView.
        swipeLayout.setRefreshEnabled(false);
        // Tab names are paired with the fragments by position, so index 0 labels the rushing list
        // and index 1 labels the ready list.
        tabNames = getResources().getStringArray(R.array.nine_nine_tab_name);
        fragments.add(EveryRushingListFragment.newInstance("1"));
        fragments.add(EveryRushReadyListFragment.newInstance("2"));
        pagerAdapter = new BaseChildFragmentAdapter(getChildFragmentManager(), context);
        List<String> list = Arrays.asList(tabNames);
        pagerAdapter.setData(list, fragments);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 2 keeps both pages attached, so moving between the tabs does not rebuild
        // either list.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                // Keeps the header in step with swipes; every position other than 0 is styled as
                // the ready tab.
                if (position == 0) {

                    selectRushingTab();
                } else {

                    selectReadyTab();
                }

            }
        });
        linear_to_rush_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(1);
            }
        });
        linear_rushing_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(0);
            }
        });

        // Both the page and the header style are set explicitly. ViewPager does not call
        // onPageSelected when asked for the page it already shows, and a fresh adapter starts on
        // page 0, so the listener would not style this first tab.
        switchTab(0);

        Glide.with(getActivity()).load(bannerUrl).into(iv_every_rushing_banner);

        swipeLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {

        // Page 0 is refreshed through its own fragment instance after a relayout request. Page 1
        // is reloaded through a static method, so it does not depend on the fragment list.
        switch (viewPager.getCurrentItem()) {
            case 0:
                fragments.get(viewPager.getCurrentItem()).getView().requestLayout();
                fragments.get(viewPager.getCurrentItem()).refresh();
                break;
            case 1:
                EveryRushReadyListFragment.reloadGoods();
                break;
        }
    }


    /**
     * Both values go into the arguments Bundle, so they survive when the system recreates the
     * fragment. This class reads back only "banner".
     */
    public static EveryRushingFragment newInstance(
            String typeString, String bannerUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", typeString);
        bundle.putString("banner", bannerUrl);

        EveryRushingFragment fragment = new EveryRushingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void refresh() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup container, Bundle savedInstanceState) {

        // The annotated fields are bound against the root view that the base class returns.
        View rootView = super.onCreateView(inflater, container,
                savedInstanceState);

        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields through the generated binder, so the header views must not be
        // touched after this call.
        ButterKnife.unbind(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        AppLog.print("STAT_LOG_TAG-onStart->tab_nine");
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLog.print("STAT_LOG_TAG-onResume->tab_nine");
    }

    @Override
    public void onPause() {
        super.onPause();
        AppLog.print("STAT_LOG_TAG-onPause->tab_nine");
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState) {
        // The view is inflated without being attached, because the fragment manager adds the
        // returned root to the container itself.
        rootView = inflater.inflate(R.layout.fragment_every_rushing, container, false);
        viewPager = (ViewPager) rootView.findViewById(R.id.vp_every_rushing);
        cutLineView = rootView.findViewById(R.id.view_cut_line);
        swipeLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        // Requires the arguments set by newInstance; getArguments() returns null for an instance
        // created any other way.
        bannerUrl = getArguments().getString("banner");
    }



    /**
     * Gives the rushing tab 40 as its height and the ready tab 35, both passed through
     * DensityUtil.dip2px, so the selected tab stands 5 units taller. It also swaps the
     * backgrounds, icons and text colours to their selected or normal variants.
     */
    private void selectRushingTab() {
        linear_rushing_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_selected);
        LinearLayout.LayoutParams rush_param = (LinearLayout.LayoutParams) linear_rushing_base.getLayoutParams();
        rush_param.height = DensityUtil.dip2px(context.getApplicationContext(), 40);
        linear_rushing_base.setLayoutParams(rush_param);

        LinearLayout.LayoutParams ready_param = (LinearLayout.LayoutParams) linear_to_rush_base.getLayoutParams();
        ready_param.height = DensityUtil.dip2px(context.getApplicationContext(), 35);
        linear_to_rush_base.setLayoutParams(ready_param);

        linear_to_rush_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_normal);

        iv_rushing_icon.setBackgroundResource(R.drawable.icon_every_tab_top_hot_selected);
        iv_to_rush_icon.setBackgroundResource(R.drawable.icon_every_tab_top_watch_normal);

        tv_rushing_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_selected));
        tv_to_rush_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_normal));
    }

    /**
     * Mirrors selectRushingTab: the ready tab gets 40, the selected background, the selected icon
     * and the selected colour, while the rushing tab drops to 35 with normal styling.
     */
    private void selectReadyTab() {
        LinearLayout.LayoutParams rush_param = (LinearLayout.LayoutParams) linear_rushing_base.getLayoutParams();
        rush_param.height = DensityUtil.dip2px(context.getApplicationContext(), 35);
        linear_rushing_base.setLayoutParams(rush_param);

        LinearLayout.LayoutParams ready_param = (LinearLayout.LayoutParams) linear_to_rush_base.getLayoutParams();
        ready_param.height = DensityUtil.dip2px(context.getApplicationContext(), 40);
        linear_to_rush_base.setLayoutParams(ready_param);

        linear_rushing_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_normal);
        linear_to_rush_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_selected);


        iv_to_rush_icon.setBackgroundResource(R.drawable.icon_every_tab_top_watch_selected);
        iv_rushing_icon.setBackgroundResource(R.drawable.icon_every_tab_top_hot_normal);

        tv_rushing_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_normal));
        tv_to_rush_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_selected));
    }

    /**
     * Acts on the static pager, so it affects the most recently inflated instance and throws if
     * none has been inflated. The header follows through onPageSelected only when the page
     * actually changes.
     */
    public static void setCurrentTab(int tab) {
        viewPager.setCurrentItem(tab);
    }

    /**
     * Used by the header clicks and the initial setup. Styling is applied directly because
     * setCurrentItem does not fire onPageSelected when the requested page is already showing.
     */
    private void switchTab(int tab) {
        viewPager.setCurrentItem(tab);
        if (tab == 0) {
            selectRushingTab();
        } else {
            selectReadyTab();
        }
    }
}
