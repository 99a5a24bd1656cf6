/*
 * Robolectric tests of the home screen IndexActivity. start() builds and sets up the activity and
 * keeps its ViewPager; tab(i) and key() then reach the pager's fragments and the activity's key
 * handler, so start() must run before either. The tests click the bottom tab views and check which
 * pager page and which view inside each fragment are shown. They send back and volume keys to see
 * which tab consumes them, and drive the controller to destroy to check that shared views are
 * released. They also check the countdown digits of RecEveryRushReadyListAdapter and the text that
 * PriceFormatter produces.
 */
package com.valvavex.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app795588.R;
import com.google.gson.Gson;
import com.valvavex.shoppingguide.adapter.RecEveryRushReadyListAdapter;
import com.valvavex.shoppingguide.model.EveryRushGoodsBean;
import com.valvavex.shoppingguide.ui.activity.IndexActivity;
import com.valvavex.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.valvavex.shoppingguide.ui.fragment.index.IndexEditorSayFragment;
import com.valvavex.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.valvavex.shoppingguide.util.price.PriceFormatter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Collections;

import im.delight.android.webview.AdvancedWebView;

/**
 * The app starts on IndexActivity, the five home tabs open and switch, and the back key
 * goes to the current tab first; the countdown split and the price texts.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class IndexActivityTest extends AppTestBase {
    /**
     * Bottom tab views in pager order: clicking TABS[i] must select pager page i, and TAB_VIEWS[i]
     * is looked up in that page's fragment view.
     */
    private static final int[] TABS = {R.id.tv_index_tab_today, R.id.tv_index_tab_ddq,
            R.id.tv_index_tab_nine, R.id.tv_index_tab_editor, R.id.tv_index_tab_personal};
    /** A view of each tab's own layout. */
    private static final int[] TAB_VIEWS = {R.id.linear_today_deploy, R.id.tv_title_rush_buy,
            R.id.view_cut_line, R.id.index_editor_tv_title, R.id.linear_personal_foot};

    /**
     * Set by start() or directly by a test; null until then.
     */
    private IndexActivity activity;
    private ViewPager pager;

    private void start() {
        // setup() runs create, start and resume and makes the window visible, so views are laid
        // out and isShown() can be true.
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        pager = (ViewPager) activity.findViewById(R.id.viewpager_index);
    }

    private Fragment tab(int i) {
        // The tests call getView() on the result, so this relies on getItem returning the fragment
        // the pager already attached rather than a fresh one without a view.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
    }

    /**
     * Calls onKeyDown directly, not through dispatch, so the result is exactly whether the
     * activity itself consumed the key.
     */
    private boolean key(int keyCode) {
        return activity.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    }

    @Test
    public void eachBottomTabOpensItsPage() {
        start();
        assertEquals(0, pager.getCurrentItem());
        // Walks from the last tab down to 0, so each click moves away from the page shown before;
        // tab 0, the start page, is checked last after coming back to it.
        for (int i = TABS.length - 1; i >= 0; i--) {
            activity.findViewById(TABS[i]).performClick();
            idle();
            assertEquals(i, pager.getCurrentItem());
            View page = tab(i).getView();
            assertTrue(page.isShown());
            // isShown() needs the view and every ancestor to be visible and attached, so this
            // proves the tab's own layout is on screen and not just inflated.
            assertTrue(page.findViewById(TAB_VIEWS[i]).isShown());
        }
    }

    @Test
    public void backClosesTheTodayPopMenuThenLeaves() {
        start();
        // The pop layout lives in tab 0's fragment view and starts hidden.
        View pop = tab(0).getView().findViewById(R.id.layout_today_pop);
        assertFalse(pop.isShown());
        // Opening the pop needs no looper idle: it is shown as soon as the click returns.
        tab(0).getView().findViewById(R.id.linear_today_deploy).performClick();
        assertTrue(pop.isShown());

        // The first back must be consumed to close the pop, and it must not finish the activity.
        assertTrue(key(KeyEvent.KEYCODE_BACK));
        // Runs a second of main-looper clock so that a delayed or animated hide completes before
        // the visibility is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, pop.getVisibility());
        assertFalse(activity.isFinishing());

        // With no pop open, the second back is still consumed, and this time it finishes the
        // activity.
        assertTrue(key(KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    /** Other keys stay with the tab's handler (none on 9块9); back without a pop leaves from every tab. */
    @Test
    public void keysGoToTheCurrentTabFirst() {
        start();
        // Runs parallel to TABS: consumed[i] is what onKeyDown must return for volume-up while tab
        // i is shown.
        boolean[] consumed = {true, true, false, true, true};
        for (int i = 0; i < TABS.length; i++) {
            activity.findViewById(TABS[i]).performClick();
            idle();
            assertEquals("tab " + i, consumed[i], key(KeyEvent.KEYCODE_VOLUME_UP));
            if (i > 0) { // tab 0: backClosesTheTodayPopMenuThenLeaves
                assertTrue(key(KeyEvent.KEYCODE_BACK));
                assertTrue("tab " + i, activity.isFinishing());
                // Clears the finishing flag that back set, so the next tab's back can be checked
                // on the same activity.
                shadowOf(activity).resetIsFinishing();
            }
        }
    }

    /** Closing the home screen destroys the editor's web view and lets go of the views the tabs share. */
    @Test
    public void closingReleasesTheTabsSharedViews() {
        // Keeps the controller, unlike start(), so the lifecycle can later be driven to destroy.
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
        pager = (ViewPager) activity.findViewById(R.id.viewpager_index);
        // Opens the editor tab so its fragment has created the web view before it is read.
        activity.findViewById(R.id.tv_index_tab_editor).performClick();
        idle();
        AdvancedWebView webView = ((IndexEditorSayFragment) tab(3)).getWebView();
        // Both getters are static, so the views they return outlive a fragment unless closing
        // clears them; they must be set before the close.
        assertNotNull(IndexNineNineFragment.getRelativeFloatBtn());
        assertNotNull(IndexDdqFragment.getTabLayout());
        // Drives the lifecycle in order: pause, then stop, then destroy.
        controller.pause().stop().destroy();
        // The web view was captured before the close, so its destroy() is recorded even though the
        // fragment's getter now returns null.
        assertTrue(shadowOf(webView).wasDestroyCalled());
        assertNull(((IndexEditorSayFragment) tab(3)).getWebView());
        assertNull(IndexNineNineFragment.getRelativeFloatBtn());
        assertNull(IndexDdqFragment.getTabLayout());
    }

    @Test
    public void countdownSplitsSecondsAndHidesAZeroHour() {
        // A plain Activity serves as the context: the adapter is built without IndexActivity.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Minimal bean holding only id and activity_type; every other field keeps its default.
        EveryRushGoodsBean bean = new Gson().fromJson("{\"id\":\"e1\",\"activity_type\":\"1\"}",
                EveryRushGoodsBean.class);
        bean.setRushRoundTag("20:00");
        RecEveryRushReadyListAdapter adapter =
                new RecEveryRushReadyListAdapter(activity, Collections.singletonList(bean));
        // A bare FrameLayout is the parent and 0 is the view type; the bound row is read through
        // holder.itemView.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);
        View row = holder.itemView;

        // 3725 s = 3600 + 120 + 5, which is 1 h 2 min 5 s, so the three fields read 01, 02 and 05.
        bean.setCountTime(3725);
        // The test relies on refreshCountdowns redrawing the bound row from the bean's new count
        // time without a rebind.
        adapter.refreshCountdowns();
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_linear_countdown_hour).getVisibility());
        assertEquals("01:02:05", text(row, R.id.item_countdown_view_tv_hour) + ":"
                + text(row, R.id.item_countdown_view_tv_minute) + ":" + text(row, R.id.item_countdown_view_tv_second));

        // 59*60+7 = 3547 s, under an hour, so the hour block must be GONE and only 59:07 is shown.
        bean.setCountTime(59 * 60 + 7);
        adapter.refreshCountdowns();
        assertEquals(View.GONE, row.findViewById(R.id.item_linear_countdown_hour).getVisibility());
        assertEquals("59:07", text(row, R.id.item_countdown_view_tv_minute) + ":"
                + text(row, R.id.item_countdown_view_tv_second));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void priceAndTwoDigitTexts() {
        // Trailing fractional zeros go: 19.90 gives 19.9 and 20.00 gives 20; null gives an empty
        // string, not an exception.
        assertEquals("19.9", PriceFormatter.format("19.90"));
        assertEquals("20", PriceFormatter.format("20.00"));
        assertEquals("", PriceFormatter.format(null));
        assertEquals("9999", PriceFormatter.formatNumber("9999"));
        // 10000 and above turn into 万 with one decimal and no trailing .0: 12399 gives 1.2万 and
        // 20000 gives 2万, while 9999 stays as it is.
        assertEquals("1.2万", PriceFormatter.formatNumber("12399"));
        assertEquals("2万", PriceFormatter.formatNumber("20000"));
        // Pads to two digits: 5 gives 05, and 25 is unchanged.
        assertEquals("05", PriceFormatter.formatTwoDigits(5));
        assertEquals("25", PriceFormatter.formatTwoDigits(25));
    }
}
