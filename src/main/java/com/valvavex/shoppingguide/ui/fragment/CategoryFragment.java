/*
 * Shows one category's goods as a two-column pull-to-refresh grid and leaves the fetching to a
 * CategoryPresenter. inflateLayout reads the category name from the arguments and onCreateView
 * binds the views. initView sets up the grid, marks the fragment prepared and calls loadData,
 * which acts only when the fragment is both visible and prepared. The presenter receives this
 * fragment as its GridGoodsListView. Its getters expose this layout's list, swipe and error views
 * plus floating controls taken from NineNieActivity. PageStat fragment pages open in onVisible and
 * close in onInvisible.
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
import com.valvavex.shoppingguide.presenter.fpresenter.CategoryPresenter;
import com.valvavex.shoppingguide.presenter.fpresenter.contract.CategoryPresenterContract;
import com.valvavex.shoppingguide.ui.activity.NineNieActivity;
import com.valvavex.shoppingguide.ui.fragment.base.BaseFragment;
import com.valvavex.shoppingguide.ui.fragment.searchview.GridGoodsListView;
import com.valvavex.shoppingguide.ui.widget.BetterRecyclerView;
import com.valvavex.shoppingguide.util.SpaceItemDecoration;
import com.xckj.stat.sdk.page.PageStat;

public class CategoryFragment extends BaseFragment implements OnRefreshListener,
        OnItemClickListener, GridGoodsListView {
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
    private GridLayoutManager layoutManager;
    private CategoryPresenterContract presenter;
    /**
     * Defaults to empty, so with no name the page is logged as CategoryFragment_categoryTag= and
     * getCategoryName returns "".
     */
    private String categoryTag = "";

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_category, container, false);
        Bundle bundle = getArguments();
        // Reads the key "categoryTag"; a null or empty value keeps the empty default.
        String categoryName = bundle.getString("categoryTag");
        if (!TextUtils.isEmpty(categoryName)) {
            categoryTag = categoryName;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the returned view. They stay set until unbind in onDestroyView().
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10006, 4 + 4));
        // isPrepared must be true before loadData runs, or that call returns without doing
        // anything. The refresh listener is attached only afterwards.
        isPrepared = true;
        loadData();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    protected void loadData() {
        if (isVisibleToUser && isPrepared) {
            // 预先设置刷新为第一页
            presenter.setPosition(1);
            // With no adapter there is no list yet, so the first load is requested. Once an
            // adapter exists, nothing is fetched and the position is overwritten with the last
            // visible item, e.g. 13 when items up to index 13 are on screen.
            if (recyclerGoodsList.getAdapter() == null) {
                // With no attached activity the first load is skipped. A later loadData call
                // retries it, because the adapter is still null.
                if (activity != null) {
                    presenter.loadGoodsList();
                }
            } else {
                presenter.setPosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    public void onRefresh() {
        // A swipe refresh always asks the presenter to load, whatever the visibility, prepared
        // state or adapter.
        presenter.loadGoodsList();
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
        presenter = new CategoryPresenter(this);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // For tag "shoes" the page name is CategoryFragment_categoryTag=shoes.
        PageStat.startFragmentPage(getClass().getSimpleName() + "_categoryTag=" + categoryTag);
    }


    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Only ends a page that onVisible started, so startFragmentPage and
        // endFragmentPage stay paired.
        if (statEnabled) {
            PageStat.endFragmentPage();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, so getters such as getRecyclerView return null
        // until the views are bound again.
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
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getGridLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        // These float views come from NineNieActivity, not from this fragment's view.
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
    public LinearLayout getErrorContainer() {
        // The error container and reload button come from this fragment's own layout.
        return linearErrorReload;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }
}
