/*
 * Shows one category's goods in a two-column grid and hands loading to a ListPresenter. The
 * presenter reaches the views it needs through this fragment's getters. newInstance stores the
 * category in the arguments, and inflateLayout reads it back. createPresenter builds the
 * presenter, and initView sets up the grid and asks for the first load once the page is prepared
 * and visible. The float-button, counter and scroll-to-top views come from IndexNineNineFragment
 * statics, so all category lists share them. The error, loading and reload views come from this
 * fragment's own layout. Becoming visible or hidden reports a page start or end to StatAgent under
 * a name built from the category.
 */
package com.valvavex.shoppingguide.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app795588.R;
import com.valvavex.shoppingguide.presenter.fpresenter.ListPresenter;
import com.valvavex.shoppingguide.presenter.fpresenter.contract.ListPresenterContract;
import com.valvavex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.valvavex.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.valvavex.shoppingguide.ui.fragment.searchview.OrderedGridGoodsListView;
import com.valvavex.shoppingguide.ui.widget.BetterRecyclerView;
import com.valvavex.shoppingguide.ui.widget.GoodsListOrderByView;
import com.valvavex.shoppingguide.util.SpaceItemDecoration;
import com.valvavex.shoppingguide.util.log.AppLog;
import com.xckj.stat.sdk.core.StatAgent;

/**
 * 9块9页面列表-创建可重用Fragment
 */
public class NineNineListFragment extends BaseChildFragment implements OnRefreshListener, OnItemClickListener, OrderedGridGoodsListView {
    /**
     * Holds the simple class name, which onVisible uses as the prefix of the StatAgent page name.
     */
    private static String logTag = NineNineListFragment.class.getSimpleName();
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.order_view_nine_nine_list)
    GoodsListOrderByView orderView;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    /**
     * Two-column grid manager created in initView. It is null before then, so loadData's else
     * branch and getGridLayoutManager rely on initView having run.
     */
    private GridLayoutManager gridLayoutManager;
    private ListPresenterContract presenter;
    /**
     * Defaults to the empty string, so a missing or empty argument leaves the log lines and the
     * stat page name with an empty category.
     */
    private String categoryTag = "";

    public static NineNineListFragment newInstance(String categoryTag) {
        Bundle bundle = new Bundle();
        // Stored under "category_tag"; inflateLayout reads it back from the arguments.
        bundle.putString("category_tag", categoryTag);
        NineNineListFragment fragment = new NineNineListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static void noOp() {

    }


    /**
     * Ends the StatAgent page only when statEnabled is set. The log lines inside the same check
     * record the tab state and the category being left.
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (statEnabled) {
            AppLog.print("STAT_LOG_TAG" + "-END-isVisible>" + IndexNineNineFragment.isTabShowing);
            AppLog.print("STAT_LOG_TAG" + "-onInvisible->" + categoryTag);
            StatAgent.onPageEnd();
        }
    }


    @Override
    public void onDataLoaded() {

    }

    @Override
    protected void loadData() {
        // The guard uses isVisibleToUser, not statEnabled. initView sets isPrepared before it
        // calls this, so an earlier call does nothing.
        if (isVisibleToUser && isPrepared) {
            AppLog.print("STAT_LOG_TAG" + "-->" + categoryTag);
            // Resets the position to 1 on each load that passes the guard. When an adapter already
            // exists, the else branch replaces it with the last visible item.
            presenter.setPosition(1);
            if (recyclerGoodsList.getAdapter() == null) {
                // Without an activity nothing loads and the adapter stays null. A later call that
                // passes the guard then tries the initial load again.
                if (activity != null) {
                    presenter.init();// 还是无数据情况下需要加载
                    // The initial load passes 70002, while onRefresh passes 70001.
                    presenter.loadGoodsList(70002);
                }
            } else {
                // With an adapter present, this reloads with the value findLastVisibleItemPosition()
                // reports.
                presenter.setPosition(gridLayoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getCategoryName() {
        return categoryTag;
    }

    @Override
    public GoodsListOrderByView getOrderByView() {
        return orderView;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getGridLayoutManager() {
        return gridLayoutManager;
    }

    /**
     * The float-button, position and scroll-to-top views come from static getters on
     * IndexNineNineFragment, so all category lists share them. The reload layout, loading layout
     * and reload button belong to this fragment's own layout.
     */
    @Override
    public RelativeLayout getFloatBtnLayout() {
        return IndexNineNineFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return IndexNineNineFragment.getLinearFloatBtnNum();
    }

    @Override
    public TextView getCurrentNumText() {
        return IndexNineNineFragment.getTvFloatBtnNumCurrent();
    }

    @Override
    public TextView getTotalNumText() {
        return IndexNineNineFragment.getTvFloatBtnNumTotal();
    }

    /**
     * Binding runs after super returns because it needs the view super produced. onDestroyView
     * undoes the binding.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public LinearLayout getToTopLayout() {
        return IndexNineNineFragment.getLinearFloatBtnToTop();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    /**
     * Order matters here. The grid manager must exist before loadData can read it, and isPrepared
     * must be true or loadData's guard skips the load. The refresh listener is attached only after
     * that first load request.
     */
    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerGoodsList.setLayoutManager(gridLayoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10006, 8));
        isPrepared = true;
        loadData();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void createPresenter() {
        presenter = new ListPresenter(this);
    }

    /**
     * Starts a StatAgent page named from logTag and the category. For example, with tag "food" the
     * name is "NineNineListFragment_categoryTag=food". This method does not check statEnabled.
     */
    @Override
    public void onVisible() {
        super.onVisible();
        AppLog.print("STAT_LOG_TAG" + "-isVisible->" + IndexNineNineFragment.isTabShowing);
        AppLog.print("STAT_LOG_TAG" + "-onVisible->" + categoryTag);
        StatAgent.onPageStart(logTag + "_" + "categoryTag=" + categoryTag);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_nine_nine_list, container, false);
        // Needs the arguments that newInstance sets. A null or empty tag keeps categoryTag at its
        // empty default.
        String tag = getArguments().getString("category_tag");
        if (!TextUtils.isEmpty(tag)) {
            categoryTag = tag;
        }
    }

    /**
     * Pull-to-refresh goes straight to the presenter with 70001, without the visibility guard that
     * loadData uses.
     */
    @Override
    public void onRefresh() {
        presenter.loadGoodsList(70001);
    }

    /**
     * After unbind the bound view fields are null until onCreateView binds a new view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * The lifecycle callbacks from here on only log. They tag each event with the category so the
     * separate lists can be told apart in the log.
     */
    @Override
    public void onStart() {
        super.onStart();
        AppLog.print("STAT_LOG_TAG" + "-onStart->" + categoryTag);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLog.print("STAT_LOG_TAG" + "-onResume->" + categoryTag);
    }

    @Override
    public void onPause() {
        super.onPause();
        AppLog.print("STAT_LOG_TAG" + "-onPause->" + categoryTag);
    }

}
