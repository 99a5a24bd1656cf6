package com.valvavex.shoppingguide.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app795588.R;
import com.valvavex.shoppingguide.presenter.fpresenter.NewsArrivalPresenter;
import com.valvavex.shoppingguide.presenter.fpresenter.contract.NewsArrivalPresenterContract;
import com.valvavex.shoppingguide.ui.fragment.base.BaseFragment;
import com.valvavex.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.valvavex.shoppingguide.ui.fragment.searchview.PlainRecyclerView;
import com.valvavex.shoppingguide.util.SpaceItemDecoration;
import com.valvavex.shoppingguide.util.log.AppLog;
import com.xckj.stat.sdk.core.StatAgent;

/**
 * 首页---> 今日推荐 ----> 新品上市 页面
 */
public class IndexTodayNewsArrivalFragment extends BaseFragment implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener, OnRefreshListener, PlainRecyclerView {

    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;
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
    private NewsArrivalPresenterContract presenter;
    private GridLayoutManager gridLayoutManager;
    private boolean otherBuyTimerStarted = false;
    private boolean showTop = false;
    private boolean dataLoaded = false;

    /**
     * The tag goes into the arguments bundle under "tag", so it is restored with the fragment when
     * the system recreates it.
     */
    public static IndexTodayNewsArrivalFragment newInstance(String todayChildTag, BaseFragment parentFragment) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", todayChildTag);
        IndexTodayNewsArrivalFragment fragment = new IndexTodayNewsArrivalFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The log runs before the flags change, so it shows showTop as it was before the page went
     * hidden. onPageEnd is sent only when statEnabled is set, so an end is not reported for a page
     * whose start was not recorded.
     */
    @Override
    protected void onInvisible() {
        AppLog.print("page_status--->onInvisible" + "\n" + "isShowTop--" + showTop + "\n" + "isOtherBuyTimerStart--" + otherBuyTimerStarted);
        super.onInvisible();
        showTop = false;
        if (statEnabled) {
            StatAgent.onPageEnd();
        }
    }

    /**
     * Both flags must be true. initView sets isPrepared before it calls this, so a call made
     * before the view is set up does nothing.
     */
    @Override
    protected void loadData() {
        if (isVisibleToUser && isPrepared) {
            presenter.updatePosition(1);
            otherBuyTimerStarted = true;
            dataLoaded = true;
            showTop = true;
            // With no adapter yet, nothing has been shown, so this does the initial load and a
            // refresh. Otherwise it reloads with the value findLastVisibleItemPosition() reports.
            if (recyclerNewsArrival.getAdapter() == null) {
                presenter.init();
                presenter.refresh();
            } else {
                presenter.updatePosition(gridLayoutManager.findLastVisibleItemPosition());
            }
        }
    }

    /**
     * Order matters: loadData reads gridLayoutManager, so the layout manager is set first.
     * isPrepared must be true before loadData, or its guard skips the load.
     */
    @Override
    protected void initView() {
        recyclerNewsArrival.setHasFixedSize(true);
        // Two-column grid.
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerNewsArrival.setLayoutManager(gridLayoutManager);
        recyclerNewsArrival.addItemDecoration(new SpaceItemDecoration(10001, 8));
        isPrepared = true;
        loadData();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void createPresenter() {
        presenter = new NewsArrivalPresenter(this);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerNewsArrival;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    /**
     * The float-button, position, scroll-to-top and cut-line views come from static getters on
     * IndexTodayNewsFragment, so they belong to the parent page. Only getErrorReloadLayout returns a
     * view bound in this layout.
     */
    @Override
    public RelativeLayout getFloatBtnLayout() {
        return IndexTodayNewsFragment.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return IndexTodayNewsFragment.getFloatNumLayout();
    }

    @Override
    public TextView getCurrentNumText() {
        return IndexTodayNewsFragment.getCurrentNumText();
    }

    @Override
    public TextView getTotalNumText() {
        return IndexTodayNewsFragment.getTotalNumText();
    }

    @Override
    public LinearLayout getToTopLayout() {
        return IndexTodayNewsFragment.getToTopLayout();
    }

    @Override
    public View getCutLineIndicatorView() {
        return IndexTodayNewsFragment.getCutLineView();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding follows super.onCreateView because the bound views are looked up inside the view
        // it returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The pager and item-click callbacks are empty; they exist only to meet the implemented
     * interfaces.
     */
    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void refreshData() {
        // Reloading is handed to the parent page, not to this fragment's presenter.
        IndexTodayNewsFragment.reloadAll();
    }

    @Override
    public GridLayoutManager getGridLayoutManager() {
        return gridLayoutManager;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_today_news_arrival, container, false);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh refreshes the parent's list first, then this page's data.
        IndexTodayNewsFragment.refreshTodayList();
        presenter.refresh();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The log comes before showTop is set, so it records the previous value. The stat page
        // name is the class simple name plus "_cid=shangxin".
        AppLog.print("page_status--->onVisible" + "\n" + "isShowTop--" + showTop + "\n" + "isOtherBuyTimerStart--" + otherBuyTimerStarted);
        showTop = true;
        StatAgent.onPageStart(this.getClass().getSimpleName() + "_cid=shangxin");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super nulls every bound field, so getRecyclerView and the other bound
        // getters return null after this.
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLog.print("page_status--->onResume" + "\n" + "isShowTop--" + showTop + "\n" + "isOtherBuyTimerStart--" + otherBuyTimerStarted);
    }

    @Override
    public void onPause() {
        super.onPause();
        AppLog.print("page_status--->onPause" + "\n" + "isShowTop--" + showTop + "\n" + "isOtherBuyTimerStart--" + otherBuyTimerStarted);
    }

}
