/*
 * Shows a vertical goods list inside a tab and hands loading, refresh and state display to a
 * RushBuyGoodsListPresenter, which reaches the views back through the RushBuyListView getters.
 * newInstance stores a TabIndicator in the arguments and inflateLayout reads it back. onCreateView
 * binds the views, and initView sets up the list, marks the fragment prepared and calls loadData.
 * loadData acts only while the fragment is both visible and prepared: it starts the first load
 * when the list has no adapter, and otherwise reports the last visible position. Visibility
 * changes also start and end page statistics keyed by the indicator name.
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
import com.valvavex.shoppingguide.presenter.fpresenter.RushBuyGoodsListPresenterImpl;
import com.valvavex.shoppingguide.presenter.fpresenter.contract.RushBuyGoodsListPresenter;
import com.valvavex.shoppingguide.ui.fragment.base.BaseFragment;
import com.valvavex.shoppingguide.ui.fragment.searchview.RushBuyListView;
import com.valvavex.shoppingguide.ui.widget.BetterRecyclerView;
import com.valvavex.shoppingguide.ui.widget.tablayout.TabIndicator;
import com.valvavex.shoppingguide.util.SpaceItemDecoration;
import com.valvavex.shoppingguide.util.log.AppLog;
import com.xckj.stat.sdk.core.StatAgent;

/**
 * 抢购商品列表
 */
public class RushBuyGoodsListFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, RushBuyListView {
    /**
     * Static, so it is shared by every instance: onResume() stores 0 and onPause() stores 1, and the value
     * reflects whichever instance made the last call.
     */
    public static int visibleState = 0;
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
     * Created in initView. loadData reads it once the list has an adapter, and the presenter gets
     * it through getLayoutManager.
     */
    private LinearLayoutManager layoutManager;
    /**
     * This default lasts only until inflateLayout replaces it with the "indicator" argument.
     * onVisible calls getName() on whichever value is current.
     */
    private TabIndicator indicator = new TabIndicator();
    private RushBuyGoodsListPresenter presenter;
    private int pageIndex = 0;
    /**
     * 获取实例
     *
     * @param indicator 参数
     * @return RushBuyGoodsListFragment
     */
    public static RushBuyGoodsListFragment newInstance(TabIndicator indicator) {
        Bundle args = new Bundle();
        // This key must match the one read back in inflateLayout.
        args.putSerializable("indicator", indicator);
        RushBuyGoodsListFragment fragment = new RushBuyGoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (statEnabled) {
            StatAgent.onPageEnd();
        }
    }

    @Override
    protected void loadData() {
        AppLog.debug("isVisible-->" + isVisibleToUser);
        // Both flags must hold. isPrepared is set only in initView, after the views and the layout
        // manager exist, so an earlier call does nothing.
        if (isVisibleToUser && isPrepared) {
            // On the first pass, with no adapter, the presenter gets updatePosition(1), then
            // initData and loadData(70004). On a later pass with the last visible item at 7, it
            // gets updatePosition(1) and then updatePosition(7).
            presenter.updatePosition(1);
            //首次进入要触发
            if (recyclerGoodsList.getAdapter() == null) {
                // With no activity the first load is skipped and the adapter stays null, so the
                // next qualifying loadData call tries again.
                if (activity != null){
                    presenter.initData();
                    presenter.loadData(70004);
                }
            } else {
                presenter.updatePosition(layoutManager.findLastVisibleItemPosition());
            }
        }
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields through the generated ViewBinder. Until this runs they are null,
        // and so are getters such as getRecyclerView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_ddq_goods_list, container, false);
        // Precondition: the fragment was built through newInstance. Otherwise getArguments()
        // returns null and this line throws.
        indicator = (TabIndicator) getArguments().getSerializable("indicator");
    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        // The layout manager must be set before the loadData call below, because loadData's second
        // branch calls findLastVisibleItemPosition on it.
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10010, 0));
        // Setting isPrepared before calling loadData lets the first load start right here when the
        // fragment is already visible.
        isPrepared = true;
        loadData();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void createPresenter() {
        // The presenter gets this fragment as its RushBuyListView. loadData and onRefresh both
        // dereference presenter, so it must exist before either of them runs.
        presenter = new RushBuyGoodsListPresenterImpl(this);
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh loads with code 70001, unlike the 70004 that loadData uses for the
        // first load.
        presenter.loadData(70001);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The page name is the class's simple name, an underscore and indicator.getName(). Before
        // inflateLayout runs, the default indicator's name is used.
        StatAgent.onPageStart(getClass().getSimpleName() + "_" + indicator.getName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears all eight bound view fields, while layoutManager and indicator are kept.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        visibleState = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        visibleState = 1;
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
    public RelativeLayout getPlaceholderLayout() {
        // No bound view backs this getter, so it always returns null, and presenter code calling
        // it through RushBuyListView must handle null. The same holds for getNoDataLayout,
        // getTipText, getErrorText and getErrorContainer.
        return null;
    }

    @Override
    public RelativeLayout getEmptyBaseLayout() {
        return relativeEmptyBase;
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
    public LinearLayout getErrorContainer() {
        return null;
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
