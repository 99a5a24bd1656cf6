/*
 * Robolectric tests for the 小编说 tab of IndexActivity and for XbtjActivity. The tab is a web view
 * inside a pull-to-refresh layout, with a progress bar and an error block; XbtjActivity is a list
 * of picks with a banner header and a footer that loads the previous day's picks. No real page is
 * fetched: the tests read the web view shadow's last loaded URL and call its chrome and view
 * clients by hand. Tests that make the server fail or replace the io scheduler put both back in
 * finally blocks.
 */
package com.valvavex.shoppingguide;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app795588.R;
import com.valvavex.shoppingguide.adapter.holder.XbtjHeaderVH;
import com.valvavex.shoppingguide.ui.activity.IndexActivity;
import com.valvavex.shoppingguide.ui.activity.XbtjActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.Collections;

import rx.Scheduler;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import im.delight.android.webview.AdvancedWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 小编说 (the editor-says tab of IndexActivity) and the editor's picks page (XbtjActivity).
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EditorSayTest extends AppTestBase {

    private Activity index;
    private View tab;

    /** Starts the home screen and opens the 小编说 tab. */
    private AdvancedWebView openEditorTab() {
        index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        index.findViewById(R.id.tv_index_tab_editor).performClick();
        idle();
        // The web view is found by type across the whole window; the first match is taken.
        AdvancedWebView webView = find(index.getWindow().getDecorView(), AdvancedWebView.class);
        // Three parents up from the web view is the tab's root, where the progress bar, swipe
        // layout and error block are looked up by id.
        tab = (View) webView.getParent().getParent().getParent();
        return webView;
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, Class<T> type) {
        // Depth-first and in child order: the view itself is checked before its children, the
        // first match is returned, and null means no match.
        if (type.isInstance(view)) {
            return (T) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void editorTabLoadsThePageAndTheProgressBarFollows() throws Exception {
        AdvancedWebView webView = openEditorTab();
        ShadowWebView web = shadowOf(webView);
        assertEquals(server.baseUrl() + "page/editor", web.getLastLoadedUrl());
        ProgressBar bar = (ProgressBar) tab.findViewById(R.id.progress_webview_editor_say);
        // Calling onProgressChanged by hand drives the bar as a page load would.
        web.getWebChromeClient().onProgressChanged(webView, 40);
        assertEquals(40, bar.getProgress());
        assertEquals(View.VISIBLE, bar.getVisibility());
        saveScreen(index.getWindow().getDecorView(), "editor_say_loading");
        web.getWebChromeClient().onProgressChanged(webView, 100);
        // Both 100 and onPageFinished are sent before the bar is expected to be gone.
        web.getWebViewClient().onPageFinished(webView, web.getLastLoadedUrl());
        assertEquals(View.GONE, bar.getVisibility());
        saveScreen(index.getWindow().getDecorView(), "editor_say_loaded");
    }

    @Test
    public void aFailedLoadShowsTheErrorLayoutAndReloadLoadsAgain() throws Exception {
        // Failing is turned off right after the tab opens, so only the requests made while opening
        // fail.
        server.setFailing(true);
        AdvancedWebView webView;
        try {
            webView = openEditorTab();
        } finally {
            server.setFailing(false);
        }
        ShadowWebView web = shadowOf(webView);
        View error = tab.findViewById(R.id.linear_error_reload);
        assertEquals(View.VISIBLE, error.getVisibility());
        // The failed request left the web view with no URL loaded.
        assertEquals(null, web.getLastLoadedUrl());
        tab.findViewById(R.id.btn_error_reload).performClick();
        // Reload hides the error block at once and loads the editor page now that the server
        // answers.
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(server.baseUrl() + "page/editor", web.getLastLoadedUrl());
        // the page itself fails
        web.getWebViewClient().onReceivedError(webView, -2, "net::ERR", web.getLastLoadedUrl());
        assertEquals(View.VISIBLE, error.getVisibility());
        saveScreen(index.getWindow().getDecorView(), "editor_say_error");
    }

    @Test
    public void pullToRefreshReloadsThePageAndEndsTheRefresh() {
        AdvancedWebView webView = openEditorTab();
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) tab.findViewById(R.id.swipeToLoadLayout);
        // A refresh reloads the web view once and ends the spinner at once, without waiting for
        // the page.
        swipe.setRefreshing(true);
        assertEquals(1, shadowOf(webView).getReloadInvocations());
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void theTabsVisibilityPausesAndResumesTheWebView() {
        AdvancedWebView webView = openEditorTab();
        // Showing the tab resumed the web view and did not pause it.
        assertTrue(shadowOf(webView).wasOnResumeCalled());
        assertFalse(shadowOf(webView).wasOnPauseCalled());
        // Switching to another tab pauses the web view.
        index.findViewById(R.id.tv_index_tab_today).performClick();
        idle();
        assertTrue(shadowOf(webView).wasOnPauseCalled());
    }

    @Test
    public void backGoesBackInTheWebHistoryThenFallsToTheActivity() {
        AdvancedWebView webView = openEditorTab();
        ShadowWebView web = shadowOf(webView);
        // the user followed a link from the editor page
        web.pushEntryToHistory(web.getLastLoadedUrl());
        web.pushEntryToHistory(server.baseUrl() + "page/about");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The web view takes the first back press: goBack is called once and the activity keeps
        // running.
        assertTrue(index.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(index.isFinishing());
        // no history left: IndexActivity handles the key
        assertTrue(index.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        // The goBack count stays at 1, so the second press went to the activity, which finishes.
        assertEquals(1, web.getGoBackInvocations());
        assertTrue(index.isFinishing());
    }

    @Test
    public void picksPageShowsTheDaysPicksAndTheFooterAddsYesterdays() throws Exception {
        // the answers wait on a test scheduler, so the loading view can be seen
        Func1<Scheduler, Scheduler> io = RxJavaHooks.getOnIOScheduler();
        TestScheduler pending = new TestScheduler();
        RxJavaHooks.setOnIOScheduler(scheduler -> pending);
        XbtjActivity activity;
        try {
            activity = Robolectric.buildActivity(XbtjActivity.class).setup().get();
            // The loading view shows while the answers are held back.
            assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_loading).getVisibility());
            pending.triggerActions();
        } finally {
            RxJavaHooks.setOnIOScheduler(io);
        }
        // Lets main-looper work that followed the answers run before the list is read.
        idle();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.swipe_target);
        // banner header + 6 picks + footer
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.linear_loading).getVisibility());
        saveScreen(activity.getWindow().getDecorView(), "xbtj_today");
        // Scrolling to the last position lays out the footer, so its button can be found by id in
        // the activity.
        list.scrollToPosition(7);
        idle();
        saveScreen(activity.getWindow().getDecorView(), "xbtj_footer");
        // The click adds yesterday's 4 picks and drops the footer, so 8 items become 1 header + 10
        // picks = 11.
        activity.findViewById(R.id.item_xbtj_btn_load_yesterday).performClick();
        idle();
        // 6 + 4 picks, no footer any more
        assertEquals(11, list.getAdapter().getItemCount());
        list.scrollToPosition(10);
        idle();
        saveScreen(activity.getWindow().getDecorView(), "xbtj_yesterday");
        // The back view finishes the page.
        activity.findViewById(R.id.linear_xbtj_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void picksPageErrorsAndReload() throws Exception {
        server.setFailing(true);
        XbtjActivity activity;
        try {
            // Only the requests made during setup fail.
            activity = Robolectric.buildActivity(XbtjActivity.class).setup().get();
        } finally {
            server.setFailing(false);
        }
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.swipe_target);
        View networkError = activity.findViewById(R.id.relative_xbtj_network_error);
        // With nothing loaded, a failure shows the full network error block and hides loading.
        assertEquals(View.VISIBLE, networkError.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.linear_loading).getVisibility());
        saveScreen(activity.getWindow().getDecorView(), "xbtj_error");
        activity.findViewById(R.id.btn_error_reload).performClick();
        idle();
        assertEquals(View.GONE, networkError.getVisibility());
        // The reload gives the same 8 items as a normal first load.
        assertEquals(8, list.getAdapter().getItemCount());
        // with picks shown, failed refreshes and a failed footer only toast
        server.setFailing(true);
        try {
            SwipeToLoadLayout swipe = (SwipeToLoadLayout) activity.findViewById(R.id.swipeToLoadLayout);
            swipe.setRefreshing(true);
            // The failed refresh still ends its spinner at once.
            assertFalse(swipe.isRefreshing());
            list.scrollToPosition(7);
            idle();
            // The footer tap fails too and leaves the list at 8 items.
            activity.findViewById(R.id.item_xbtj_btn_load_yesterday).performClick();
        } finally {
            server.setFailing(false);
        }
        assertEquals(View.GONE, networkError.getVisibility());
        assertEquals(8, list.getAdapter().getItemCount());
        // Two toasts: one for the failed refresh and one for the failed footer tap.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("网络不给力，请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    /** The banner loops only with two or more images; each header and footer drives its own views. */
    @Test
    public void theBannerLoopsOnlyWithTwoOrMoreImages() {
        XbtjActivity activity = Robolectric.buildActivity(XbtjActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.swipe_target);
        RecyclerView.Adapter adapter = list.getAdapter();
        // Position 0 holds the header; its banner contains a ViewPager that is found by type.
        XbtjHeaderVH header = (XbtjHeaderVH) list.findViewHolderForAdapterPosition(0);
        ViewPager pages = find(header.banner, ViewPager.class);
        // the stand-in's two xbtj images: a long looping run
        assertTrue(pages.getAdapter().getCount() > 2);
        // Making another header holder must not take over the first one's banner: setBannerData on
        // the first header still changes its own pager.
        adapter.createViewHolder(list, adapter.getItemViewType(0));  // the list makes another header
        header.setBannerData(Collections.singletonList(server.baseUrl() + "img/banner_xbtj1.png"));
        // A single image gives exactly one page, so the banner does not loop.
        assertEquals(1, pages.getAdapter().getCount());
        int last = adapter.getItemCount() - 1;
        // Two footer holders are made but only the first is bound and clicked; that click must
        // still load yesterday's picks.
        RecyclerView.ViewHolder footer = adapter.createViewHolder(list, adapter.getItemViewType(last));
        adapter.createViewHolder(list, adapter.getItemViewType(last));
        adapter.bindViewHolder(footer, last);
        footer.itemView.findViewById(R.id.item_xbtj_btn_load_yesterday).performClick();
        idle();
        // 1 header + 6 + 4 picks, with the footer gone.
        assertEquals(11, adapter.getItemCount());
    }
}
