/*
 * Shows a search input screen that offers to search text found on the clipboard and accepts
 * keywords pushed in from outside, while SearchAllPresenter, created with this fragment as its
 * view, does the searching. The fragment inflates fragment_search_all, binds six views with
 * ButterKnife and hands them to the presenter through the SearchInputView getters. loadData starts
 * the presenter only after initView has marked the view prepared and the fragment is visible to
 * the user. On resume, and on becoming visible if onResume has run since the last onInvisible, it
 * compares the clipboard with the stored last keyword and may ask in a dialog whether to search
 * it.
 */
package com.valvavex.shoppingguide.ui.fragment.search;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app795588.R;
import com.valvavex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.valvavex.shoppingguide.presenter.fpresenter.contract.ISearchAllPresenter;
import com.valvavex.shoppingguide.presenter.fpresenter.SearchAllPresenter;
import com.valvavex.shoppingguide.ui.fragment.searchview.SearchInputView;
import com.valvavex.shoppingguide.ui.fragment.base.BaseFragment;
import com.valvavex.shoppingguide.ui.widget.CleanableEditText;
import com.valvavex.shoppingguide.ui.widget.dialog.ConfirmDialog;
import com.valvavex.shoppingguide.util.system.ClipboardUtil;
import com.valvavex.shoppingguide.data.cache.SearchKeywordCache;
import com.xckj.stat.sdk.core.StatAgent;

/**
 * 搜索所有
 */

public class AllSearchFragment extends BaseFragment implements
        com.aspsine.swipetoloadlayout.OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener,
        SearchInputView {
    private static String TAG = AllSearchFragment.class.getSimpleName();
    /**
     * True from onResume until onInvisible; onVisible rechecks the clipboard only while it is set,
     * so after a hide the next check waits for the next resume.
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
    @Bind(R.id.linear_right_icon_search_all)
    LinearLayout linearRightIconSearchAll;

    /*SearchPresenter*/
    private ISearchAllPresenter presenter;

    /**
     * Stores keyword in the arguments under the key "category_tag".
     */
    public static AllSearchFragment newInstance(String keyword) {
        Bundle args = new Bundle();
        args.putString("category_tag", keyword);
        AllSearchFragment fragment = new AllSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 检查剪切板
     */
    private void checkPendingKeyword() {
        // Prompts only when the clipboard holds non-empty text that differs from the stored last
        // keyword, and stores it at once whether or not the user then searches: with "shoes"
        // stored, clipboard "shoes" does nothing, while clipboard "bag" opens the dialog and
        // stores "bag".
        String last = SearchKeywordCache.getLastKeyword(activity.getApplicationContext());
        String clip = ClipboardUtil.getClipboardText(activity);
        if (!last.equals(clip) && clip != null && !clip.equals("")) {
            showSearchDialog(clip);
            SearchKeywordCache.saveLastKeyword(activity.getApplicationContext(), clip);
        }
    }

    /**
     * 询问是否搜索该关键词
     */
    private void showSearchDialog(final String keyword) {
        // Does nothing without a host activity, which the dialog builder needs as its context.
        if (activity != null) {
            String point = "" + keyword + "";
            SpannableString sp = new SpannableString(point);
            sp.setSpan(new ForegroundColorSpan(Color.parseColor("")), 6, point.length() - 2, Spanned
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            final ConfirmDialog.Builder confirmDialog = new ConfirmDialog.Builder(activity);
            confirmDialog.setMessage(sp);
            confirmDialog.setPositiveButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Confirming dismisses the dialog, then hands the presenter the keyword
                    // wrapped as a Goods_Search_Hot_New with act 1 and the keyword as both name
                    // and describe, the same shape setKeyword builds; it is skipped if no
                    // presenter exists.
                    Goods_Search_Hot_New goods_search_hot_new = new Goods_Search_Hot_New();
                    goods_search_hot_new.setAct(1);
                    goods_search_hot_new.setName(keyword);
                    goods_search_hot_new.setDescribe(keyword);
                    if (presenter != null) {
                        presenter.searchKeyword(goods_search_hot_new);
                    }
                }
            });
            confirmDialog.setNegativeButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            confirmDialog.create().show();
        }
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search_all, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The @Bind fields stay null until ButterKnife.bind fills them from the view the base
        // class returns.
        View parent = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, parent);
        return parent;
    }

    @Override
    protected void initView() {
        // Back closes the whole host activity, not just this fragment.
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        // Marking the view prepared before calling loadData lets the presenter start right away if
        // the fragment is already visible; otherwise loadData returns and a later call does the
        // work.
        isPrepared = true;
        loadData();
    }

    /**
     * 按需加载
     */
    @Override
    protected void loadData() {
        // There is no one-shot flag here, so initSearch runs again on every call that finds the
        // fragment both visible and prepared.
        if (!isVisibleToUser || !isPrepared) {
            return;
        }
        presenter.initSearch();
    }

    /**
     * create presenter
     */
    @Override
    public void createPresenter() {
        // loadData and setKeyword use presenter without a null check, so this must run before
        // either of them.
        presenter = new SearchAllPresenter(this);
    }


    /**
     * 得到搜索词
     */
    public String getKeyword() {
        // Returns the input text trimmed, so "  shoes " gives "shoes".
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
        // keyword text view, the cursor moves after its last character and the presenter gets it
        // with act 1. It writes the bound views directly, so the view must be bound.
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
        return edtSearchKeyword;
    }

    @Override
    public TextView getKeywordText() {
        return tvSearchKeyword;
    }

    @Override
    public LinearLayout getKeywordTextLayout() {
        return linearSearchTvBac;
    }

    @Override
    public LinearLayout getSearchIconLayout() {
        return linearRightIconSearchAll;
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
        // The clipboard check runs before loaded is set, so it happens on every resume whatever
        // the visibility.
        checkPendingKeyword();
        loaded = true;
        StatAgent.onPageStart(TAG);
    }

    @Override
    protected void onInvisible() {
        // Ends the page timing started in onResume only when statEnabled is set, and clears loaded
        // so onVisible skips the clipboard check until the next resume.
        super.onInvisible();
        if (statEnabled) {
            StatAgent.onPageEnd();
        }
        loaded = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        if (loaded) {
            checkPendingKeyword();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the base teardown nulls every bound view, so getKeyword or setKeyword
        // would fail from here on.
        ButterKnife.unbind(this);
    }
}
