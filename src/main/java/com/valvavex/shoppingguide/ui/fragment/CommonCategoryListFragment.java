/*
 * Shows one category's goods as a two-column pull-to-refresh grid with an order-by bar, and lets a
 * ListPresenter do the fetching. newInstance stores the category under "category_tag",
 * inflateLayout reads it back and onCreateView binds the views. initView sets up the grid, marks
 * the fragment prepared and calls loadData, which acts only when the fragment is both visible and
 * prepared. The presenter receives this fragment as its OrderedGridGoodsListView. Its getters mix
 * views from this layout with floating controls from NineNieActivity. Visibility changes open and
 * close PageStat fragment pages, and lifecycle steps are logged with the category tag.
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
import com.valvavex.shoppingguide.ui.activity.NineNieActivity;
import com.valvavex.shoppingguide.ui.fragment.base.BaseFragment;
import com.valvavex.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.valvavex.shoppingguide.ui.fragment.searchview.OrderedGridGoodsListView;
import com.valvavex.shoppingguide.ui.widget.BetterRecyclerView;
import com.valvavex.shoppingguide.ui.widget.GoodsListOrderByView;
import com.valvavex.shoppingguide.util.SpaceItemDecoration;
import com.valvavex.shoppingguide.util.log.AppLog;
import com.xckj.stat.sdk.page.PageStat;

public class CommonCategoryListFragment extends BaseFragment implements OnRefreshListener,
        OnItemClickListener, OrderedGridGoodsListView {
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
    private GridLayoutManager layoutManager;
    private ListPresenterContract presenter;
    private String categoryTag = "";
    /**
     * The simple class name, used as the prefix of the PageStat page name.
     */
    private static String TAG = CommonCategoryListFragment.class.getSimpleName();

    /**
     * Build the fragment through this factory so inflateLayout finds an arguments bundle.
     * newInstance("shoes") gives categoryTag "shoes", while a null or empty name leaves it empty.
     */
    public static CommonCategoryListFragment newInstance(String categoryName) {
        Bundle args = new Bundle();
        args.putString("category_tag", categoryName);
        CommonCategoryListFragment fragment = new CommonCategoryListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_nine_nine_list, container, false);
        Bundle bundle = getArguments();
        // Same key that newInstance writes; a null or empty value keeps the empty default.
        String categoryName = bundle.getString("category_tag");
        if (!TextUtils.isEmpty(categoryName)) {
            categoryTag = categoryName;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10006, 4 + 4));
        // isPrepared must be true before loadData runs, or this first call returns without
        // loading. The refresh listener is attached only afterwards.
        isPrepared = true;
        loadData();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    protected void loadData() {
        if (isVisibleToUser && isPrepared) {
            AppLog.log("STAT_LOG_TAG-->" + categoryTag);
            // 预先设置刷新为第一页
            presenter.setPosition(1);
            // With no adapter there is no list yet, so the presenter is initialised and the first
            // load is requested with 70002. Once an adapter exists, coming back fetches nothing
            // and only overwrites the position with the last visible item, e.g. 13.
            if (recyclerGoodsList.getAdapter() == null) {
                // With no attached activity the first load is skipped. A later loadData call
                // retries it, because the adapter is still null.
                if (activity != null) {
                    presenter.init();
                    presenter.loadGoodsList(70002);
                }
            } else {
                presenter.setPosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh passes 70001 instead of the first load's 70002, and does not call init
        // again.
        presenter.loadGoodsList(70001);
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void createPresenter() {
        // loadData and onRefresh both call presenter, so it must be assigned before either runs.
        presenter = new ListPresenter(this);
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // isTabShowing is read here only for logging and does not decide whether the page starts.
        AppLog.log("STAT_LOG_TAG-" + "isVisible->" + IndexNineNineFragment.isTabShowing);
        AppLog.log("STAT_LOG_TAG-" + "onVisible->" + categoryTag);
        // For tag "shoes" the page name is CommonCategoryListFragment_categoryTag=shoes.
        PageStat.startFragmentPage(TAG + "_categoryTag=" + categoryTag);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Ends only a page that onVisible started, keeping start and end calls paired.
        if (statEnabled) {
            AppLog.log("STAT_LOG_TAG-" + "END-" + "isVisible>" + IndexNineNineFragment.isTabShowing);

            AppLog.log("STAT_LOG_TAG-" + "onInvisible->" + categoryTag);
            PageStat.endFragmentPage();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart, onResume and onPause only log the step with the category tag. Page statistics
        // follow onVisible and onInvisible instead.
        AppLog.log("STAT_LOG_TAG-" + "onStart->" + categoryTag);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLog.log("STAT_LOG_TAG-" + "onResume->" + categoryTag);
    }

    @Override
    public void onPause() {
        super.onPause();
        AppLog.log("STAT_LOG_TAG-" + "onPause->" + categoryTag);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, so getters such as getOrderByView return null
        // until the next onCreateView binds them.
        ButterKnife.unbind(this);
    }

    @Override
    public Activity getHostActivity() {
        // Returns the inherited activity field, the same one loadData checks before the first
        // load.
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
        return layoutManager;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        // The float-button, position and scroll-to-top views come from NineNieActivity. The
        // reload layout, loading layout and reload button come from this fragment's view.
        return NineNieActivity.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return NineNieActivity.getFloatNumLayout();
    }

    @Override
    public TextView getCurrentNumText() {
        return NineNieActivity.getCurrentNumText();
    }

    @Override
    public TextView getTotalNumText() {
        return NineNieActivity.getTotalNumText();
    }

    @Override
    public LinearLayout getToTopLayout() {
        return NineNieActivity.getToTopLayout();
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

}
