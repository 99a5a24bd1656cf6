/*
 * Robolectric tests of the 9块9 home tab and the every-rush page. openNine() starts IndexActivity,
 * selects the tab and keeps its IndexNineNineFragment as host, while openEvery() starts
 * EveryRushActivity and keeps its first fragment as host. The page, list, row and text helpers all
 * go through host's child fragments, so one of the two open methods must run first. The tests
 * count list items and click sort options and tabs, and they scroll to check the float counter and
 * back-to-top. They swap the RxJava IO scheduler to step through loading and failure states,
 * advance the looper clock to follow countdowns, and drag touch events to trigger pull-to-refresh.
 */
package com.valvavex.shoppingguide;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app795588.R;
import com.valvavex.shoppingguide.adapter.RecEveryRushReadyListAdapter;
import com.valvavex.shoppingguide.adapter.holder.FooterViewHolder;
import com.valvavex.shoppingguide.model.EveryRushGoodsBean;
import com.valvavex.shoppingguide.ui.activity.EveryRushActivity;
import com.valvavex.shoppingguide.ui.activity.IndexActivity;
import com.valvavex.shoppingguide.ui.fragment.index.IndexNineNineFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Locale;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The 9块9 tab (IndexNineNineFragment, NineNineListFragment) and the every-rush page. */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NineNineTest extends AppTestBase {
    /**
     * Kept only for the every-rush page, so a test can drive it to destroy.
     */
    private ActivityController<EveryRushActivity> every;
    private FragmentActivity activity;
    /**
     * The fragment whose child fragments are the list pages that page(i) reads.
     */
    private Fragment host;

    /**
     * The frame delay is set through a static call, so it is reapplied before every test.
     */
    @Before
    public void frames() {
        // a frame moves the clock less than the 10 ms between countdown ticks: the looper can rest
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(1));
    }

    private static void settle(int seconds) {
        // Advances the main looper's clock by the given seconds and runs every task that falls due
        // in that span; this is what moves the countdowns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private void openNine() {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.findViewById(R.id.tv_index_tab_nine).performClick();
        idle();
        // Scans every fragment the manager holds; the last IndexNineNineFragment found becomes
        // host, and host stays unchanged if there is none.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof IndexNineNineFragment) {
                host = f;
            }
        }
    }

    private View page(int i) {
        // Index i follows the order of the host's child fragment manager, which these tests treat
        // as the pager's page order.
        return host.getChildFragmentManager().getFragments().get(i).getView();
    }

    private RecyclerView list(int i) {
        return (RecyclerView) page(i).findViewById(R.id.swipe_target);
    }

    private View row(int page, int position) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so callers
        // may only ask for rows on screen.
        return list(page).findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(int page, int position, int id) {
        return ((TextView) row(page, position).findViewById(id)).getText().toString();
    }

    /**
     * Clicks the option-th child of the page's sort bar; these tests use 1 for sales and 2 for
     * price.
     */
    private void sortBy(int page, int option) {
        ((ViewGroup) page(page).findViewById(R.id.order_view_nine_nine_list)).getChildAt(option).performClick();
    }

    @Test
    public void eachTabListsItsGoodsAndASortReordersThem() throws Exception {
        openNine();
        assertEquals(1 + 19, list(0).getAdapter().getItemCount());  // the banner row + tab "0"
        // Row 1 is the first goods, since the banner takes position 0.
        String first = text(0, 1, R.id.item_normal_recycler_tv_goods_name);
        // The strip's first child is a container whose children are the tab labels, so clicking
        // label 1 selects page 1.
        ViewGroup tabs = (ViewGroup) host.getView().findViewById(R.id.custom_smart_text_tab);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        idle();
        assertEquals(1 + 11, list(1).getAdapter().getItemCount());
        // A different first name shows that page 1 loaded its own goods instead of repeating tab
        // 0's.
        assertNotEquals(first, text(1, 1, R.id.item_normal_recycler_tv_goods_name));
        sortBy(1, 1);  // 销量
        idle();
        // After the sales sort, rows 1 to 4 must have sale numbers that never increase: each pass
        // compares row p-1 with row p.
        for (int p = 2; p <= 4; p++) {
            assertTrue(Integer.parseInt(text(1, p - 1, R.id.item_normal_recycler_tv_sale_num))
                    >= Integer.parseInt(text(1, p, R.id.item_normal_recycler_tv_sale_num)));
        }
        // One second of clock lets scrolling and animations settle before the screenshot.
        settle(1);
        saveScreen(activity.getWindow().getDecorView(), "nine_tab1_sales");
    }

    @Test
    public void floatCounterAndBackToTopFollowTheScroll() {
        openNine();
        View root = host.getView();
        list(0).scrollBy(0, 5000);
        idle();
        // Read after the scroll settles; the counter must match this position.
        int last = ((LinearLayoutManager) list(0).getLayoutManager()).findLastVisibleItemPosition();
        assertEquals(View.VISIBLE, root.findViewById(R.id.relative_float_btn).getVisibility());
        // The banner sits at 0, so the last visible adapter position equals the number of goods
        // scrolled into view; the total 19 is page 0's goods without the banner.
        assertEquals(String.valueOf(last), ((TextView) root.findViewById(R.id.tv_float_btn_num_current)).getText());
        assertEquals("19", ((TextView) root.findViewById(R.id.tv_float_btn_num_total)).getText());
        root.findViewById(R.id.linear_float_btn_to_top).performClick();
        idle();
        // Having a holder for position 0 means the banner is laid out again, so the list is back
        // at its top, and the float button hides there.
        assertNotNull(list(0).findViewHolderForAdapterPosition(0));
        assertEquals(View.GONE, root.findViewById(R.id.relative_float_btn).getVisibility());
    }

    @Test
    public void sortShowsLoadingPullShowsSpinnerFailureShowsReload() throws Exception {
        openNine();
        View loading = page(0).findViewById(R.id.linear_loading);
        View error = page(0).findViewById(R.id.linear_error_reload);
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) page(0).findViewById(R.id.swipeToLoadLayout);
        // A TestScheduler holds IO work until triggerActions(), so the state between the request
        // and its answer can be observed.
        final TestScheduler io = new TestScheduler();
        // This hook replaces every IO scheduler lookup, so it is restored in finally; otherwise
        // later requests would wait on a scheduler nobody triggers.
        RxJavaHooks.setOnIOScheduler(s -> io);
        try {
            sortBy(0, 2);  // 价格: 70002
            assertEquals(View.VISIBLE, loading.getVisibility());
            // Running the queued request delivers the answer, which hides the loading view.
            io.triggerActions();
            assertEquals(View.GONE, loading.getVisibility());
            // From here the server answers with failures, until finally resets it.
            server.setFailing(true);
            swipe.setRefreshing(true);  // 70001: the spinner only
            assertEquals(View.GONE, loading.getVisibility());
            io.triggerActions();
            // The failed refresh shows the reload view and ends the spinner.
            assertEquals(View.VISIBLE, error.getVisibility());
            assertFalse(swipe.isRefreshing());
        } finally {
            // Puts back Schedulers.immediate(), so later requests run at once on subscribe, as the
            // reload below expects.
            RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
            server.setFailing(false);
        }
        page(0).findViewById(R.id.btn_error_reload).performClick();
        idle();
        assertEquals(View.GONE, error.getVisibility());
        // With the server working again, the reload restores page 0 to the banner plus 19 goods.
        assertEquals(1 + 19, list(0).getAdapter().getItemCount());
    }

    // ------------------------------------------------------------------------------- every-rush page
    private void openEvery(Intent intent) {
        // setup() is run on an activity built with the given intent, which may be empty.
        every = Robolectric.buildActivity(EveryRushActivity.class, intent).setup();
        activity = every.get();
        idle();
        // The first fragment becomes host: its child pages are the rushing list (0) and the ready
        // list (1).
        host = activity.getSupportFragmentManager().getFragments().get(0);
    }

    private RecEveryRushReadyListAdapter adapter(int page) {
        return (RecEveryRushReadyListAdapter) list(page).getAdapter();
    }

    private void showTab(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    @Test
    public void doubleElevenBannerOpensEveryRushPageWithTwoTabs() throws Exception {
        openNine();
        // The banner image sits in row 0 of page 0.
        row(0, 0).findViewById(R.id.img_new_banner).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(EveryRushActivity.class.getName(), started.getComponent().getClassName());
        openEvery(started);
        ImageView banner = (ImageView) activity.findViewById(R.id.iv_every_rushing_banner);
        // Up to 100 rounds of 50 ms, about 5 s, with an idle in each round to deliver the result;
        // the loop ends as soon as a drawable is set.
        for (int i = 0; i < 100 && banner.getDrawable() == null; i++) {
            Thread.sleep(50);  // Glide decodes off the main thread
            idle();
        }
        assertNotNull(banner.getDrawable());
        assertEquals(7 + 1, adapter(0).getItemCount());  // type "1" and the footer
        // Rows on the rushing page show the status 现在抢.
        assertEquals("现在抢", text(0, 0, R.id.item_tv_every_rush_goods_status));
        saveScreen(activity.getWindow().getDecorView(), "every_rushing");
        showTab(R.id.linear_to_rush_base);
        // The ready tab moves the pager to page 1 and swaps the title colours: the selected title
        // turns white and the other grey.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.vp_every_rushing)).getCurrentItem());
        assertEquals(0xFFFFFFFF, ((TextView) activity.findViewById(R.id.tv_to_rush_title)).getCurrentTextColor());
        assertEquals(0xFF666666, ((TextView) activity.findViewById(R.id.tv_rushing_title)).getCurrentTextColor());
        assertEquals(8 + 1, adapter(1).getItemCount());  // type "2" and the footer
        // The 8 goods take positions 0 to 7, so position 8 must hold the footer.
        list(1).scrollToPosition(8);
        idle();
        assertTrue(list(1).findViewHolderForAdapterPosition(8) instanceof FooterViewHolder);
    }

    /** The ready row's countdown digits, in seconds. */
    private long shownSeconds(int position) {
        // Hours*3600 + minutes*60 + seconds; for example, 01:02:05 gives 3725.
        return Long.parseLong(text(1, position, R.id.item_countdown_view_tv_hour)) * 3600
                + Long.parseLong(text(1, position, R.id.item_countdown_view_tv_minute)) * 60
                + Long.parseLong(text(1, position, R.id.item_countdown_view_tv_second));
    }

    /** Seconds from the server time to the ready goods' start time. */
    private long untilStart(int position) throws Exception {
        EveryRushGoodsBean goods = adapter(1).getItem(position);
        // Parses start_time in the US locale and default zone to milliseconds, divides by 1000 and
        // subtracts server_time, which must therefore be in seconds.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(goods.getStart_time()).getTime() / 1000
                - goods.getServer_time();
    }

    @Test
    public void readyListShowsRoundsAndTickingCountdownsAndATapOpensTheGoodsUrl() throws Exception {
        openEvery(new Intent());
        showTab(R.id.linear_to_rush_base);
        int rounds = 0;
        for (int p = 0; p < 4; p++) {
            String start = adapter(1).getItem(p).getStart_time();
            // A row heads a round when its start time differs from the row above; only heads show
            // the progress block, and only heads get the tag and countdown checks.
            boolean head = p == 0 || !start.equals(adapter(1).getItem(p - 1).getStart_time());
            assertEquals(head ? View.VISIBLE : View.GONE,
                    row(1, p).findViewById(R.id.item_relative_every_rush_progress_base).getVisibility());
            assertEquals("即将开始", text(1, p, R.id.item_tv_every_rush_goods_status));
            if (head) {
                rounds++;
                // Characters 11 to 15 of yyyy-MM-dd HH:mm:ss are HH:mm, which must equal the round
                // tag.
                assertEquals(start.substring(11, 16), text(1, p, R.id.item_tv_round_tag));
                // whole seconds left; the ticks began a few clock ms after the answer
                assertTrue(untilStart(p) - shownSeconds(p) <= 1 && shownSeconds(p) <= untilStart(p));
            }
        }
        // The first four rows must cover at least two different start times.
        assertTrue(rounds >= 2);
        long left = shownSeconds(0);
        settle(5);
        // Five seconds of looper clock must take exactly five off the shown time, so the countdown
        // ticks once per clock second.
        assertEquals(left - 5, shownSeconds(0));
        saveScreen(activity.getWindow().getDecorView(), "every_ready");
        row(1, 1).performClick();  // every/url answers the goods' link
        idle();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The started intent opens the goods' link: server.baseUrl() plus page/goods?id= and the
        // id.
        assertEquals(server.baseUrl() + "page/goods?id=" + adapter(1).getItem(1).getId(), view.getDataString());
        // closing the page stops the countdowns
        EveryRushGoodsBean goods = adapter(1).getItem(0);
        every.pause().stop().destroy();
        // The bean was fetched before destroy, so its count time can still be read after the page
        // is gone.
        left = goods.getCountTime();
        settle(3);
        // An unchanged count time after 3 s proves that the ticking stopped with the page.
        assertEquals(left, goods.getCountTime());
    }

    /** A finger drags 600 px down the page. */
    private void pull() {
        View layout = activity.findViewById(R.id.swipeToLoadLayout);
        // Every event uses the same time t; only the positions change.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 600, 0));
        // Ten moves of 60 px, from 660 to 1200, after the down at 600, then up at 1200: a 600 px
        // drag.
        for (int y = 660; y <= 1200; y += 60) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 300, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 300, 1200, 0));
        idle();
    }

    @Test
    public void pullReloadsThePageShownOnlyAtTheListTop() {
        openEvery(new Intent());
        showTab(R.id.linear_to_rush_base);
        settle(1);  // the pager comes to rest before the finger lands
        EveryRushGoodsBean before = adapter(1).getItem(0);
        pull();
        // A different object at position 0 means the list was reloaded, not kept.
        assertNotSame(before, adapter(1).getItem(0));
        // The spinner must have ended once the reload finished.
        assertFalse(((SwipeToLoadLayout) activity.findViewById(R.id.swipeToLoadLayout)).isRefreshing());
        // scrolled past row 4: back-to-top shows, and a pull only scrolls the list
        list(1).scrollBy(0, 3000);
        idle();
        View toTop = page(1).findViewById(R.id.linear_float_rush_to_top);
        // The back-to-top button is visible after the list is scrolled down.
        assertEquals(View.VISIBLE, toTop.getVisibility());
        before = adapter(1).getItem(0);
        pull();
        // The same object shows that the scrolled list took the drag and nothing was reloaded.
        assertSame(before, adapter(1).getItem(0));
        toTop.performClick();
        idle();
        // Position 0 has a holder again, so back-to-top returned the list to its top.
        assertNotNull(list(1).findViewHolderForAdapterPosition(0));
        showTab(R.id.linear_rushing_base);  // page 0 reloads through its refresh()
        settle(1);
        before = adapter(0).getItem(0);
        pull();
        // The rushing page reloads too when it is pulled at its top.
        assertNotSame(before, adapter(0).getItem(0));
    }
}
