/*
 * Shows a search screen built from three TagFlowLayout tag groups, a suggestion list and their
 * containers, and hands every widget to SearchDtkPresenter through the SearchHistoryView getters.
 * The fragment inflates fragment_search_dtk, binds its nineteen views with ButterKnife in
 * onCreateView, and initView wires the back control and marks the view prepared. loadData then
 * asks the presenter to set up the search and load the tags, once per fragment instance, when the
 * fragment is both prepared and visible. Each resume and each onVisible call asks the presenter to
 * refresh, and setKeyword pushes a keyword in from outside.
 */
package com.valvavex.shoppingguide.ui.fragment.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app795588.R;
import com.valvavex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.valvavex.shoppingguide.presenter.fpresenter.contract.ISearchDtkPresenter;
import com.valvavex.shoppingguide.presenter.fpresenter.SearchDtkPresenter;
import com.valvavex.shoppingguide.ui.fragment.searchview.SearchHistoryView;
import com.valvavex.shoppingguide.ui.fragment.base.BaseFragment;
import com.valvavex.shoppingguide.ui.widget.CleanableEditText;
import com.xckj.stat.sdk.core.StatAgent;
import com.zhy.view.flowlayout.TagFlowLayout;

public class DtkSearchFragment extends BaseFragment implements
        com.aspsine.swipetoloadlayout.OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener,
        SearchHistoryView {
    private static String TAG = DtkSearchFragment.class.getSimpleName();
    /**
     * Set true only at the end of loadData and never cleared, so the initial presenter load
     * happens at most once for this fragment instance.
     */
    private boolean loaded = false;

    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.linear_search_keyword_bac)
    LinearLayout linearSearchEditBac;
    @Bind(R.id.edt_search_keyword)
    CleanableEditText edtSearchKeyword;
    @Bind(R.id.linear_search_keyword_tv_bac)
    LinearLayout linearSearchTvBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearchKeyword;
    @Bind(R.id.linear_right_icon_search)
    LinearLayout linearRightIconSearch;
    @Bind(R.id.layout_search_word_relative)
    RelativeLayout layout_search_word_relative;
    @Bind(R.id.list_relative_search_word)
    ListView list_relative_search_word;
    @Bind(R.id.search_history_scrollview)
    ScrollView searchHistoryScrollview;
    @Bind(R.id.linear_hot_list)
    LinearLayout linearHotList;
    @Bind(R.id.tv_search_hot)
    TextView tvSearchHot;
    @Bind(R.id.flowlayout_search_hot)
    TagFlowLayout flowlayoutSearchHot;
    @Bind(R.id.linear_category_list)
    LinearLayout linearCategoryList;
    @Bind(R.id.tv_search_category)
    TextView tvSearchCategory;
    @Bind(R.id.flowlayout_search_category)
    TagFlowLayout flowlayoutSearchCategory;
    @Bind(R.id.linear_history_list)
    LinearLayout linearHistoryList;
    @Bind(R.id.tv_search_history)
    TextView tvSearchHistory;
    @Bind(R.id.flowlayout_search_history)
    TagFlowLayout flowlayoutSearchHistory;
    @Bind(R.id.linear_clear_history)
    LinearLayout linearClearHistory;

    /*SearchPresenter*/
    private ISearchDtkPresenter presenter;

    /**
     * Stores keyword in the arguments under "category_tag", the same key
     * AllSearchFragment.newInstance uses.
     */
    public static DtkSearchFragment newInstance(String keyword) {
        Bundle args = new Bundle();
        args.putString("category_tag", keyword);
        DtkSearchFragment fragment = new DtkSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search_dtk, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parent = super.onCreateView(inflater, container, savedInstanceState);
        // The @Bind fields are null until this fills them from the returned view; onDestroyView
        // clears them again.
        ButterKnife.bind(this, parent);
        return parent;
    }

    @Override
    protected void initView() {
        // Back closes the host activity, not just this fragment.
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        // Set before loadData so the first load can run here when the fragment is already visible;
        // if not, loadData returns and a later call does it.
        isPrepared = true;
        loadData();
    }

    /**
     * 按需加载
     */
    @Override
    protected void loadData() {
        // The first call that finds the fragment visible and prepared runs initSearch and then
        // loadSearchTags and sets loaded; every later call, even after a hide and show, returns
        // here.
        if (!isVisibleToUser || !isPrepared || loaded) {
            return;
        }
        presenter.initSearch();
        presenter.loadSearchTags();
        loaded = true;
    }

    /**
     * create presenter
     */
    @Override
    public void createPresenter() {
        // Created with this fragment as the presenter's view; loadData, onResume, onVisible and
        // setKeyword all use presenter without a null check, so it must exist before them.
        presenter = new SearchDtkPresenter(this);
    }


    /**
     * 得到搜索词
     */
    public String getKeyword() {
        // Returns the input text trimmed, so " shoes " gives "shoes".
        return "" + edtSearchKeyword.getText().toString().trim();
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    /**
     * 从外部设置关键词
     */
    public void setKeyword(String search_key) {
        // Null or empty input is ignored; otherwise the keyword fills the edit field and the
        // keyword text view, the cursor moves to its end, and the presenter gets it as a
        // Goods_Search_Hot_New with act 1 and the keyword as name and describe.
        if (search_key != null && !search_key.equals("") && search_key.length() > 0) {
            Goods_Search_Hot_New goods_search_hot_new = new Goods_Search_Hot_New();
            goods_search_hot_new.setAct(1);
            goods_search_hot_new.setName(search_key);
            goods_search_hot_new.setDescribe(search_key);
            edtSearchKeyword.setText(search_key);
            tvSearchKeyword.setText(search_key);
            edtSearchKeyword.setSelection(search_key.length());
            presenter.applyExternalKeyword(goods_search_hot_new);
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public CleanableEditText getInputField() {
        // The presenter reaches the screen only through these getters, each returning one bound
        // field, so they return null once the view is unbound.
        return edtSearchKeyword;
    }

    @Override
    public LinearLayout getSearchIconLayout() {
        return linearRightIconSearch;
    }

    @Override
    public LinearLayout getHistoryListLayout() {
        return linearHistoryList;
    }

    @Override
    public TagFlowLayout getHotWordTags() {
        return flowlayoutSearchHot;
    }

    @Override
    public TagFlowLayout getCategoryTags() {
        return flowlayoutSearchCategory;
    }

    @Override
    public TagFlowLayout getHistoryTags() {
        return flowlayoutSearchHistory;
    }

    @Override
    public LinearLayout getClearHistoryLayout() {
        return linearClearHistory;
    }

    @Override
    public RelativeLayout getSuggestLayout() {
        return layout_search_word_relative;
    }

    @Override
    public ListView getSuggestList() {
        return list_relative_search_word;
    }

    @Override
    public Intent getIntent() {
        // Gives the presenter the host activity's launch intent; it requires an attached activity.
        return activity.getIntent();
    }

    @Override
    public LinearLayout getKeywordTextLayout() {
        return linearSearchTvBac;
    }

    @Override
    public TextView getKeywordText() {
        return tvSearchKeyword;
    }

    @Override
    public LinearLayout getHotListLayout() {
        return linearHotList;
    }

    @Override
    public LinearLayout getCategoryListLayout() {
        return linearCategoryList;
    }

    @Override
    public void onDetach() {
        super.onDetach();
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
        // not in a pager, so onVisible never comes: the page shows again here
        presenter.refreshSearch();
        StatAgent.onPageStart(TAG);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Ends the page timing started in onResume only when statEnabled is set; loaded is left
        // set, so hiding the fragment never allows a second initial load.
        if (statEnabled) {
            StatAgent.onPageEnd();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Refreshes each time the fragment becomes visible, apart from the one-time initial load.
        presenter.refreshSearch();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the base teardown leaves every bound field null.
        ButterKnife.unbind(this);
    }
}
