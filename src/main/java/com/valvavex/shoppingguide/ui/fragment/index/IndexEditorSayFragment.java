/*
 * Shows a web page inside a pull-to-refresh layout and leaves the page work to
 * EditorSayPresenterImpl, which reaches the views through the WebPageView getters. inflateLayout
 * finds the web view and stores it in a static field. initView then sets the title, registers this
 * fragment as the refresh listener and asks the presenter to set up the web view and load the
 * page. A pull-down calls presenter.refresh, and visibility changes pause or resume the shared web
 * view. The static onKeyDown forwards key events to the shared presenter. onDestroyView destroys
 * the web view only while it still belongs to this instance.
 */
package com.valvavex.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app795588.R;
import com.valvavex.shoppingguide.presenter.fpresenter.EditorSayPresenterImpl;
import com.valvavex.shoppingguide.presenter.fpresenter.contract.EditorSayPresenter;
import com.valvavex.shoppingguide.ui.fragment.searchview.WebPageView;
import com.valvavex.shoppingguide.ui.fragment.base.BaseFragment;

import im.delight.android.webview.AdvancedWebView;

public class IndexEditorSayFragment extends BaseFragment
        implements View.OnClickListener, OnRefreshListener, WebPageView {

    /**
     * This is static and shared. The visibility hooks and getWebView act on the web view of the
     * instance that last ran initView. onDestroyView destroys it and sets it back to null while it
     * is that instance's.
     */
    static AdvancedWebView webView;
    /**
     * Static so that onKeyDown can reach it without an instance. It is null until some instance
     * has run createPresenter.
     */
    private static EditorSayPresenter presenter;

    @Bind(R.id.index_editor_tv_title)
    TextView tvWebTitle;
    @Bind(R.id.progress_webview_editor_say)
    ProgressBar progressBarWeb;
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

    /**
     * 首页小编说按键监听
     */
    public static boolean onKeyDown(int keyCode, KeyEvent event) {
        // Forwards to the presenter of the instance that last ran createPresenter and returns its
        // answer unchanged. Callers should use this only once such an instance exists.
        return presenter.onKeyDown(keyCode, event);
    }

    /**
     * Puts tagindex into the arguments bundle under the key "tag". Nothing in this class reads
     * that key back.
     */
    public static IndexEditorSayFragment newInstance(String tagindex) {
        Bundle args = new Bundle();
        args.putString("tag", tagindex);
        IndexEditorSayFragment fragment = new IndexEditorSayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Pauses the shared web view when the fragment is hidden. The null check covers the time
     * before any layout has been inflated and the time after onDestroyView has cleared the field.
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
//        隐藏webview
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    protected void loadData() {
        // The guard only returns early, and the method does nothing either way. Loading happens in
        // initView.
        if (isVisibleToUser && !isPrepared)
            return;
    }

    /**
     * Uses both the bound tvWebTitle and the presenter, so binding and createPresenter must both
     * have happened before this runs. initWebView is called before loadPage on the same presenter.
     */
    @Override
    protected void initView() {
        tvWebTitle.setText("小编说");
        mSwipeToLoadLayout.setOnRefreshListener(this);
        presenter.initWebView();
        presenter.loadPage();
    }

    @Override
    public void createPresenter() {
        presenter = new EditorSayPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_editor_say, container, false);
        // The web view is found by hand rather than through @Bind. It is stored in the static
        // field, replacing any reference an earlier instance left there.
        webView = (AdvancedWebView) rootView.findViewById(R.id.swipe_target);
        // isPrepared is set before loadData, so the guard there sees the prepared state.
        isPrepared = true;
        loadData();
    }

    @Override
    public void onClick(View v) {
        // Has only a default branch, so every click is ignored.
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Every pull-down on mSwipeToLoadLayout arrives here because initView registered this
        // fragment as its listener.
        presenter.refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Compares identity with this instance's own layout, so a web view that a newer instance
        // has already stored is left alive. destroy runs before the field is cleared, because
        // after that no reference would remain to call it on.
        if (webView == rootView.findViewById(R.id.swipe_target)) {
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public AdvancedWebView getWebView() {
        // Returns the static field. That can be another instance's web view, or null, and not
        // necessarily the one in this fragment's layout.
        return webView;
    }

    @Override
    public ProgressBar getProgressBar() {
        return progressBarWeb;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    /**
     * Resumes the web view that onInvisible paused. As there, it skips the call when no web view
     * is stored.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
//        显示webview
        if (webView != null) {
            webView.onResume();
        }
    }

    /**
     * onResume and onPause only defer to the superclass. Pausing and resuming the web view follows
     * fragment visibility instead.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
