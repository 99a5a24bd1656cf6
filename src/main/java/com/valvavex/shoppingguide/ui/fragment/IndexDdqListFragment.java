/*
 * Shows one tab's goods in a vertical RecyclerView with pull-to-refresh, and leaves the loading to
 * a DdqListPresenter. newInstance stores a TabIndicator in the arguments, and inflateLayout reads
 * it back. initView sets up the list and marks the fragment prepared. loadData then starts the
 * first load once the fragment is both visible and prepared. The presenter takes views through the
 * LinearGoodsListView getters, several of which return null. Visibility changes report page start
 * and end to StatAgent.
 */
package com.valvavex.shoppingguide.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.valvavex.shoppingguide.presenter.fpresenter.DdqListPresenterImpl;
import com.valvavex.shoppingguide.presenter.fpresenter.contract.DdqListPresenter;
import com.valvavex.shoppingguide.ui.fragment.base.BaseFragment;
import com.valvavex.shoppingguide.ui.fragment.searchview.LinearGoodsListView;
import com.valvavex.shoppingguide.ui.widget.BetterRecyclerView;
import com.valvavex.shoppingguide.ui.widget.tablayout.TabIndicator;
import com.valvavex.shoppingguide.util.SpaceItemDecoration;
import com.valvavex.shoppingguide.util.log.AppLog;
import com.xckj.stat.sdk.core.StatAgent;

public class IndexDdqListFragment extends BaseFragment implements
        OnRefreshListener, OnItemClickListener, LinearGoodsListView {
    /**
     * This default object is used only until inflateLayout replaces it with the argument. If
     * that argument is missing, the field becomes null and onVisible would then dereference it.
     */
    private TabIndicator indicator = new TabIndicator();
    private int pageIndex = 0;

    /**
     * Built by createPresenter. loadData and onRefresh both dereference it, so createPresenter
     * must run before either of them.
     */
    private DdqListPresenter presenter;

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
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;

    /**
     * Stays null until initView creates it. loadData reads it only after isPrepared is set, and
     * initView sets that flag after creating the manager.
     */
    private LinearLayoutManager layoutManager;
    // set to 0 in onResume() and to 1 in onPause()
    public static int resumeFlag = 0;

    public static IndexDdqListFragment newInstance(
            TabIndicator indicator) {

        Bundle args = new Bundle();
        // This key must match the one read in inflateLayout.
        args.putSerializable("indicator", indicator);
        IndexDdqListFragment fragment = new IndexDdqListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The @Bind fields stay null until this runs. They are cleared again by the unbind in onDestroyView().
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
        // The page name joins the class's simple name and the tab name, so a tab named X gives
        // IndexDdqListFragment_X. Page start is reported whatever statEnabled holds.
        StatAgent.onPageStart(getClass().getSimpleName() + "_" + indicator.getName());
    }

    @Override
    public void createPresenter() {
        presenter = new DdqListPresenterImpl(this);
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
    public TabIndicator getIndicator() {

        return indicator;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getEmptyBaseLayout() {
        return relativeEmptyBase;
    }

    /**
     * Returns null, as the no-data, tip-text, error-text and error-container getters also do. This
     * layout binds no view for those roles, so the presenter gets null for each.
     */
    @Override
    public RelativeLayout getPlaceholderLayout() {
        return null;
    }

    @Override
    public LinearLayout getNoDataLayout() {
        return null;
    }

    @Override
    public TextView getTipText() {
        return null;
    }

    @Override
    public TextView getErrorText() {
        return null;
    }

    @Override
    protected void loadData() {
        AppLog.log("isVisible-->" + isVisibleToUser);
        // Does nothing until both flags hold. In this class isPrepared is set only in initView, so
        // any call before initView is dropped.
        if (isVisibleToUser && isPrepared) {
            // Position 1 is the default, and the resume branch below overwrites it.
            presenter.setPosition(1);
            // A null adapter means the presenter has not filled the list yet. If activity is also
            // null, nothing starts and the adapter stays null, so the next call tries the first
            // load again.
            if (recyclerGoodsList.getAdapter() == null) { //首次
                if (activity != null) {
                    presenter.init();
                    presenter.loadData(70004);
                }
            } else { //resume
                // On return to a filled list, the position becomes the last visible row, for
                // example 12 when rows up to index 12 are on screen. Nothing is reloaded.
                presenter.setPosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10010, 0));
        // Must come before loadData, or its guard would skip the first load.
        isPrepared = true;
        loadData();
        // The refresh listener is registered only after the first load has been started.
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_ddq_goods_list, container, false);
        // Replaces the field's default indicator. This needs arguments to exist, which newInstance
        // supplies.
        indicator = (TabIndicator) getArguments().getSerializable("indicator");
    }

    @Override
    public LinearLayout getErrorContainer() {
        return null;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        // The reload row is exposed here, while getErrorContainer returns null.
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

    @Override
    public void onRefresh() {
        // Pull-to-refresh uses a different load code from the first load in loadData.
        presenter.loadData(70001);
    }

    @Override
    public void onItemClick(int index) {
        // item clicks are not handled here
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView and nulls every @Bind field, so the view getters return
        // null until the next onCreateView binds again.
        ButterKnife.unbind(this);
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
    public void onResume() {
        super.onResume();
        // resumeFlag is static, so all instances share it. Its value reflects whichever instance
        // was resumed or paused last.
        resumeFlag = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumeFlag = 1;
    }
}
