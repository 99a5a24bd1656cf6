/*
 * Shows one category's goods in a two-column grid with pull-to-refresh and a sort bar, and leaves
 * loading and sorting to a TodayCategoryPresenter. newInstance stores the category id, and
 * inflateLayout reads it into categoryId. initView sets up the grid and marks the fragment
 * prepared. loadData then starts the first load once the fragment is visible and prepared. The
 * presenter takes views through the OrderedGridPageView getters. The float-button, position,
 * to-top and cut-line getters are forwarded to a separate IndexTodayNewsFragment instance.
 * Visibility changes report page start and end to StatAgent.
 */
package com.valvavex.shoppingguide.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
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
import com.valvavex.shoppingguide.presenter.fpresenter.TodayCategoryPresenterImpl;
import com.valvavex.shoppingguide.presenter.fpresenter.contract.TodayCategoryPresenter;
import com.valvavex.shoppingguide.ui.fragment.base.BaseFragment;
import com.valvavex.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.valvavex.shoppingguide.ui.fragment.searchview.OrderedGridPageView;
import com.valvavex.shoppingguide.ui.widget.BetterRecyclerView;
import com.valvavex.shoppingguide.ui.widget.GoodsListOrderByView;
import com.valvavex.shoppingguide.util.SpaceItemDecoration;
import com.xckj.stat.sdk.core.StatAgent;

public class IndexTodayCategoryFragment extends BaseFragment implements
        OnRefreshListener, OnItemClickListener, OrderedGridPageView {
    /**
     * This instance is created here and never added to a FragmentManager. The float-button,
     * position, to-top and cut-line getters hand the presenter its views, not views from this
     * layout.
     */
    IndexTodayNewsFragment newsFragment = new IndexTodayNewsFragment();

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
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.order_view_today_category)
    GoodsListOrderByView orderView;// 排序

    /**
     * Built by createPresenter. loadData and onRefresh use it, so createPresenter must run first.
     */
    private TodayCategoryPresenter presenter;
    /**
     * Stays null until initView creates it. loadData's resume branch reads it only after
     * isPrepared, which initView sets afterwards.
     */
    private GridLayoutManager layoutManager;
    /**
     * Stays empty unless the arguments hold a non-empty cid, so getCategoryId and the stat page
     * name never see null.
     */
    private String categoryId = "";

    public static IndexTodayCategoryFragment newInstance(String tabName, String cid) {

        Bundle args = new Bundle();
        // Stored under the key that inflateLayout reads.
        args.putString("cid", cid);
        IndexTodayCategoryFragment fragment = new IndexTodayCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Page end is reported only when BaseFragment's statEnabled flag is on.
        if (statEnabled) {
            StatAgent.onPageEnd();
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // For cid 5 the page name is IndexTodayCategoryFragment_cid=5. With no cid, the name ends
        // at cid=.
        StatAgent.onPageStart(getClass().getSimpleName() + "_cid=" + categoryId);
    }

    @Override
    public void createPresenter() {
        presenter = new TodayCategoryPresenterImpl(this);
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
    public String getCategoryId() {
        return categoryId;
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
        return newsFragment.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return newsFragment.getFloatNumLayout();
    }

    @Override
    public TextView getCurrentNumText() {
        return newsFragment.getCurrentNumText();
    }

    @Override
    public TextView getTotalNumText() {
        return newsFragment.getTotalNumText();
    }

    @Override
    public LinearLayout getToTopLayout() {
        return newsFragment.getToTopLayout();
    }


    @Override
    protected void loadData() {
        if (isVisibleToUser && isPrepared) {
            presenter.setPosition(1);
            // A null adapter marks the first load. The presenter is initialised, then its sort
            // order is set up, then loading starts, in that order.
            if (recyclerGoodsList.getAdapter() == null) {
                presenter.init();
                presenter.initOrder();
                presenter.loadData(70002);
            } else {
                // Returning to a filled grid only records the last visible position, for example 7
                // when cells up to index 7 are on screen. Nothing reloads.
                presenter.setPosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        int columnNum = 2;
        // Two columns, so each row holds two goods cells. The presenter gets this manager through
        // getGridLayoutManager.
        layoutManager = new GridLayoutManager(getActivity(), columnNum);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10003, 8));
        // Here the refresh listener is registered before the first load starts.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // Must be true before loadData, or its guard skips the first load.
        isPrepared = true;
        loadData();
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_toady_category, container, false);
        // Needs arguments to exist, which newInstance supplies. TextUtils.isEmpty treats a null
        // cid like an empty one, so the default is kept.
        String cid = getArguments().getString("cid");
        if (!TextUtils.isEmpty(cid)) {
            categoryId = cid;
        }
        Log.e("tabName------------>>>", "cid"+categoryId);

    }

    @Override
    public LinearLayout getErrorContainer() {
        // This fragment returns its reload row as the error container.
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public GoodsListOrderByView getOrderByView() {
        return orderView;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public View getCutLineIndicatorView() {
        return newsFragment.getCutLineIndicatorView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRefresh() {
        // Refresh reloads with a code that differs from the 70002 used for the first load in
        // loadData.
        presenter.loadData(70001);
    }

    @Override
    public void onItemClick(int index) {
        // item clicks are not handled here
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every @Bind field after super.onDestroyView, so the view getters return null until
        // the next bind.
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
