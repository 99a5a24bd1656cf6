/*
 * Builds the home screen's today tab: a pager of category pages, a tab strip, a pop-up grid of
 * categories, floating buttons, an error reload area and a floating ad. inflateLayout fills the
 * static fields from the inflated layout, and onCreateView binds the annotated fields with
 * ButterKnife. initView then drives a TodayNewsPresenter, which reads the views back through the
 * HomeTabView getters. The pop-up's open or closed state is kept in popState and changed through
 * setPopVisible, which also runs the arrow and grid animations. Static methods let other code
 * refresh the list, handle the back key or jump to the page for a pushed category id.
 */
package com.valvavex.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app795588.R;
import com.valvavex.shoppingguide.cache.prefs.CidStore;
import com.valvavex.shoppingguide.model.db.Today_Classify;
import com.valvavex.shoppingguide.presenter.fpresenter.TodayNewsPresenter;
import com.valvavex.shoppingguide.ui.activity.IndexActivity;
import com.valvavex.shoppingguide.ui.fragment.searchview.HomeTabView;
import com.valvavex.shoppingguide.ui.fragment.base.BaseFragment;
import com.valvavex.shoppingguide.ui.widget.DragFloatView;
import com.valvavex.shoppingguide.ui.widget.HackyViewPager;
import com.valvavex.shoppingguide.ui.widget.XWebView;
import com.valvavex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.valvavex.shoppingguide.util.log.AppLog;
import com.xckj.stat.sdk.core.StatAgent;

import java.util.List;

/**
 * @Function 首页-今日
 */
public class IndexTodayNewsFragment extends BaseFragment implements View.OnClickListener, HomeTabView {
    /**
     * These static fields are filled by inflateLayout and shared by the static methods below. Each new
     * view hierarchy overwrites them, so they always refer to the most recently inflated layout.
     */
    public static HackyViewPager viewPager;
    private static LinearLayout popLayout;
    private static Animation rotateAnimation;
    private static ImageView deployImage;
    /**
     * 0 while the category pop-up is closed and 1 while it is open; the deploy click handler reads
     * it to decide which way to toggle.
     */
    private static int popState;
    private static TextView chosenTypeText;
    private static GridView deployGrid;
    private static Animation popAnimation;
    private static View popCloseView;
    private static Animation dismissAnimation;
    private static TextView currentNumText;
    private static TextView totalNumText;

    private static LinearLayout floatNumLayout;
    private static LinearLayout toTopLayout;
    private static RelativeLayout floatBtnLayout;
    private static View cutLineView;

    /**
     * Assigned in createPresenter, so refreshTodayList and reloadAll need an instance to have gone
     * through createPresenter first.
     */
    private static TodayNewsPresenter presenter;
    private CustomTabLayout tabLayout;
    private static LinearLayout titleNewLayout;
    /**
     * Set by scrollToPushedClassify to whether it handled a push jump, and reset to false in
     * onDestroyView.
     */
    public static boolean pushShowing = false;
    private IndexTodayNewsFragment.TodayVisibilityListener visibilityListener;
    @Bind(R.id.linear_index_title_logo)
    LinearLayout linearIndexTitleLogo;
    @Bind(R.id.image_title_today_logo)
    ImageView imageTitleTodayLogo;
    @Bind(R.id.linear_title_search_rec)
    LinearLayout linearTitleSearchRec;
    @Bind(R.id.linear_today_deploy)
    LinearLayout linearTodayDeploy;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatIndexAd;
    @Bind(R.id.drag_float_view_index_ad)
    DragFloatView dragFloatViewIndexAd;
    @Bind(R.id.tv_title_today_hot_search_desc)
    TextView tvTitleTodayHotSearchDesc;
    @Bind(R.id.view_cut_line_indicator)
    View viewCutLineIndicator;
    @Bind(R.id.relative_web_effects_bac)
    RelativeLayout relative_web_effects_bac;
    @Bind(R.id.web_wg_index_effects)
    XWebView web_wg_index_effects;

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static View getCutLineView() {
        return cutLineView;
    }

    public static LinearLayout getFloatNumLayout() {
        return floatNumLayout;
    }

    public static TextView getCurrentNumText() {
        return currentNumText;
    }

    public static TextView getTotalNumText() {
        return totalNumText;
    }

    public static LinearLayout getToTopLayout() {
        return toTopLayout;
    }

    public static void refreshTodayList() {
        presenter.refreshList();
    }

    /**
     * Rebuilds the tabs, then the list, then retries loading; the first two steps follow the same
     * order initView uses.
     */
    public static void reloadAll() {
        presenter.initTabs();
        presenter.refreshList();
        presenter.retryLoad();
    }

    /**
     * 处理推送跳转
     */
    public static void scrollToPushedClassify() {
        // Acts only when a layout has been inflated, so popLayout is set, and the activity was
        // opened from a push.
        pushShowing = popLayout != null && IndexActivity.fromPush;
        if (pushShowing) {
            // Page 0 is the fallback when no category matches. The category at list index i sits
            // on page i + 1, so a match at index 2 opens page 3.
            int currentPage = 0;
            setPopVisible(false);
            List<Today_Classify> todayClassifyList = TodayNewsPresenter.todayClassifyList;
            AppLog.log("push-todayClassifyList-->" + todayClassifyList.size());
            if (todayClassifyList != null && todayClassifyList.size() > 0) {
                String pushCid = CidStore.getCid(IndexTodayNewsFragment.activity.getApplicationContext());
                // The loop does not stop at a match, so if the cid occurs more than once, the last
                // occurrence decides the page.
                for (int i = 0; i < todayClassifyList.size(); i++) {
                    if (todayClassifyList.get(i).getCid().equals(pushCid)) {
                        currentPage = i + 1;
                    }
                }
            }
            AppLog.log("push-currentPage-->" + currentPage);
            // Clearing the flag stops a second call from jumping again for the same push.
            IndexActivity.fromPush = false;
            viewPager.setCurrentItem(currentPage, true);
        }
    }

    /**
     * 分类菜单点选切换
     */
    private void selectPage(int selectPageNum) {
        // The grid position is used as the pager index unchanged, and the pop-up starts closing
        // before the pager scrolls.
        setPopVisible(false);
        viewPager.setCurrentItem(selectPageNum, true);
    }

    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        // A key other than back returns true. Back returns true after closing a showing pop-up,
        // and false when the pop-up is hidden.
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (popLayout.isShown()) {
                setPopVisible(false);
            } else {
                result = false;
            }
        }
        return result;
    }

    /**
     * 分类菜单，通过点选切换
     */
    private void setupGridListener() {
        // The presenter re-initialises the grid on every opening of the pop-up, and the item click
        // listener is set again afterwards.
        presenter.initDeployGrid();

        deployGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectPage(position);
                // A category pick hides the floating buttons as well as switching the page.
                floatBtnLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 搜索跳入
     */
    private void openSearch() {
        // Records a statistics event, then closes the pop-up before handing off to the presenter's
        // search step.
        StatAgent.onEvent(activity, "linear_click_index_to_search", "index_to_search");
        setPopVisible(false);
        presenter.toSearch();
    }

    public static IndexTodayNewsFragment newInstance(String tabName) {
        Bundle bundle = new Bundle();
        // The tab name travels in the arguments under the key tag.
        bundle.putString("tag", tabName);
        IndexTodayNewsFragment tabFragment = new IndexTodayNewsFragment();
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    /**
     * 控制pop菜单显示与否的动画效果
     */
    private static void setPopVisible(boolean show) {
        if (show) {
            // Reached from the deploy click, rotateAnimation is non-null here because that handler
            // loads it just before calling this method.
            rotateAnimation.reset();
            rotateAnimation = AnimationUtils.loadAnimation(IndexTodayNewsFragment.activity, R.anim.anim_rorate_deploy_0_180);
            deployImage.startAnimation(rotateAnimation);

            popLayout.setVisibility(View.VISIBLE);
            popAnimation = AnimationUtils.loadAnimation(IndexTodayNewsFragment.activity, R.anim.anim_pop_rdgp_show);
            deployGrid.startAnimation(popAnimation);
            chosenTypeText.setVisibility(View.VISIBLE);
            popState = 1;
        } else {
            // Nothing happens when the pop-up is already hidden, and popState keeps its value.
            if (popLayout.isShown()) {
                rotateAnimation.reset();
                rotateAnimation = AnimationUtils.loadAnimation(IndexTodayNewsFragment.activity, R.anim.anim_rorate_deploy_180_360);
                deployImage.startAnimation(rotateAnimation);

                popAnimation = AnimationUtils.loadAnimation(IndexTodayNewsFragment.activity, R.anim.anim_pop_rdgp_dismiss);
                deployGrid.startAnimation(popAnimation);
                dismissAnimation = AnimationUtils.loadAnimation(IndexTodayNewsFragment.activity, R.anim.anim_pop_layout_dismiss);
                // The listener is attached to the grid's dismiss animation, so the layout is
                // hidden and the close view made clickable only after the grid has animated out.
                popAnimation.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                        chosenTypeText.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        popCloseView.setClickable(true);
                        popLayout.setVisibility(View.GONE);
                    }
                });
                // popState is set to closed at once, not when the dismiss animation ends.
                popState = 0;
            }
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (visibilityListener != null)
            visibilityListener.onVisibilityChanged(false);
        if (statEnabled)
            AppLog.log("STAT_LOG_TAG-END->tab_today");
    }

    @Override
    protected void onCreate() {
    }

    @Override
    protected void initView() {
        // The indicator layout is inflated without attaching and then added to the tab frame by
        // hand; only after that can its CustomTabLayout be found inside the frame.
        tab.addView(LayoutInflater.from(getContext()).inflate(R.layout.layout_indicator_custom_tab_new, tab, false));
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        // presenter must already be set here; these calls fill the tabs, list, title and float ad
        // through the getters of this class.
        presenter.initTabs();
        presenter.refreshList();
        presenter.initTitle();
        presenter.initFloatAd();
        linearTitleSearchRec.setOnClickListener(this);

        // Reset because popState is static and may still hold 1 from an earlier view.
        popState = 0;
        popCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPopVisible(false);
            }
        });
        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This freshly loaded rotateAnimation is the one setPopVisible(true) resets and
                // then replaces.
                rotateAnimation = AnimationUtils.loadAnimation(IndexTodayNewsFragment.activity, R.anim.anim_rorate_deploy_0_180);
                deployImage.setAnimation(rotateAnimation);

                if (popState == 0) {
                    setupGridListener();
                    setPopVisible(true);
                } else if (popState == 1) {
                    setPopVisible(false);
                    viewPager.setFocusable(false);
                }
            }
        });

        // A transparent background lets whatever lies behind the effects web view show through.
        web_wg_index_effects.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void createPresenter() {
        // Kept in a static field, so the fragment that ran this most recently is the one the
        // static refresh methods reach.
        presenter = new TodayNewsPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding runs on the view returned by the base class, so every @Bind id must be present
        // in that view tree.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        AppLog.logWithTag("Frag_status------->", "onCreateView");
        return view;
    }

    @Override
    public LinearLayout getTitleLogoLayout() {
        return linearIndexTitleLogo;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public TextView getHotSearchText() {
        return tvTitleTodayHotSearchDesc;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_today, container, false);
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
        popLayout = (LinearLayout) rootView.findViewById(R.id.layout_today_pop);
        deployImage = (ImageView) rootView.findViewById(R.id.img_today_deploy);
        deployGrid = (GridView) rootView.findViewById(R.id.grid_today_deploy_pop);
        chosenTypeText = (TextView) rootView.findViewById(R.id.tv_today_chose_type);
        popCloseView = rootView.findViewById(R.id.view_pop_close);

        currentNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        floatNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        toTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        titleNewLayout = (LinearLayout) rootView.findViewById(R.id.linear_title_today_new);
        cutLineView = rootView.findViewById(R.id.view_cut_line);
    }

    @Override
    public ImageView getIconView() {
        return imageTitleTodayLogo;
    }


    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        AppLog.log("STAT_LOG_TAG-START->tab_today");
        if (visibilityListener != null)
            visibilityListener.onVisibilityChanged(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls only the @Bind fields; the static view fields keep their references.
        ButterKnife.unbind(this);
        AppLog.logWithTag("Frag_status------->", "onDestroyView");
        // Storing -1 replaces any pushed cid left in CidStore, and pushShowing is cleared along
        // with it.
        String cid = "-1";
        CidStore.saveCid(IndexTodayNewsFragment.activity.getApplicationContext(), cid);
        pushShowing = false;
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    public GridView getGridView() {
        return deployGrid;
    }

    @Override
    public DragFloatView getDragFloatView() {
        return dragFloatViewIndexAd;
    }


    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public View getCutLineIndicatorView() {
        return viewCutLineIndicator;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }


    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public void onClick(View v) {
        // Only the search row registers this fragment as its click listener, in initView.
        switch (v.getId()) {
            case R.id.linear_title_search_rec:
                openSearch();
                break;
        }
    }

    @Override
    public ImageView getFloatAdImage() {
        return imageFloatIndexAd;
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLog.logWithTag("Frag_status------->", "onResume");
    }


    public interface TodayVisibilityListener {
        /**
         * Called with true from onVisible and with false from onInvisible when a listener is set.
         */
        void onVisibilityChanged(boolean isVisible);
    }

}
