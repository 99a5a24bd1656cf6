/*
 * Shows a web page whose address comes from the app config, inside a tab's AdvancedWebView.
 * initWebView wires up the progress bar, the page-error display and the reload button. loadPage
 * fetches the config on an IO thread and loads editor_say_url on the main thread. refresh either
 * re-runs loadPage or reloads the current page, and onKeyDown turns the back key into web history
 * navigation.
 */
package com.valvavex.shoppingguide.presenter.fpresenter;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.valvavex.shoppingguide.model.AppConfig;
import com.valvavex.shoppingguide.model.response.BaseResponse;
import com.valvavex.shoppingguide.presenter.fpresenter.contract.EditorSayPresenter;
import com.valvavex.shoppingguide.ui.fragment.searchview.WebPageView;

import im.delight.android.webview.AdvancedWebView;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 小编说: shows the editor-says page (editor_say_url of the app config) in the tab's web view.
 */
public class EditorSayPresenterImpl implements EditorSayPresenter {

    private WebPageView view;

    public EditorSayPresenterImpl(WebPageView view) {
        this.view = view;
    }

    @Override
    public void initWebView() {
        AdvancedWebView webView = view.getWebView();
        // Turns on JavaScript so the page's scripts can run in this web view.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                view.getProgressBar().setProgress(newProgress);
                // The bar stays visible while progress is below 100. At 100 it hides, and
                // onPageFinished hides it too.
                view.getProgressBar().setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        webView.setListener(new AdvancedWebView.Listener() {
            @Override
            public void onPageFinished() {
                view.getProgressBar().setVisibility(View.GONE);
            }

            @Override
            public void onPageError() {
                // Only shows the error layout. Hiding it again is left to loadPage or refresh.
                view.getErrorLayout().setVisibility(View.VISIBLE);
            }
        });
        // The reload button re-runs the whole config fetch, not just a web reload, so a missing or
        // empty URL can also be retried.
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPage();
            }
        });
    }

    @Override
    public void loadPage() {
        // Clears any earlier error before the new attempt. A failed attempt shows it again in one
        // of the two callbacks below.
        view.getErrorLayout().setVisibility(View.GONE);
        GoodsListPresenterBase.api().getConfig(GoodsListPresenterBase.params(view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<AppConfig>>() {
                    @Override
                    public void call(BaseResponse<AppConfig> response) {
                        AppConfig config = response.getData();
                        // A null config, a null URL or a zero-length URL all end up on the error
                        // layout, and nothing is loaded.
                        if (config == null || config.getEditor_say_url() == null
                                || config.getEditor_say_url().length() == 0) {
                            view.getErrorLayout().setVisibility(View.VISIBLE);
                            return;
                        }
                        view.getWebView().loadUrl(config.getEditor_say_url());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network or parse failures from the config call are shown the same way as
                        // a missing URL.
                        view.getErrorLayout().setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Reloads the page shown (or loads it when none is shown yet) and ends the pull.
     */
    @Override
    public void refresh() {
        // A null URL means no page has been loaded yet, possibly because the config failed. In
        // that case refresh has to fetch the config again instead of reloading.
        if (view.getWebView().getUrl() == null) {
            loadPage();
        } else {
            view.getErrorLayout().setVisibility(View.GONE);
            view.getWebView().reload();
        }
        // Ends the pull right away rather than when the page finishes loading, so the pull
        // indicator does not wait for the web view.
        view.getSwipeLayout().setRefreshing(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back steps through the web view's history and consumes the key. On the first page it
            // returns false so the host can handle back itself. Every other key code returns true.
            if (view.getWebView() != null && view.getWebView().canGoBack()) {
                view.getWebView().goBack();
                return true;
            }
            return false;
        }
        return true;
    }
}
