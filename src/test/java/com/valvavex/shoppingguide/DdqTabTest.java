/*
 * Robolectric tests for the 咚咚抢 tab of IndexActivity. Each test opens the tab, then checks the
 * round tabs, each round's goods list, link taps, and the empty, error, loading and refresh
 * states. Expected values are read from the JSON files under stubs/server/data rather than written
 * into the tests. The round marked current gets a RushBuyGoodsListFragment page and the other
 * rounds get IndexDdqListFragment pages. Tests that make the server fail turn failing off again in
 * finally blocks, so later tests in the class see a working server.
 */
package com.valvavex.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app795588.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valvavex.shoppingguide.data.db.GuideDatabase;
import com.valvavex.shoppingguide.ui.activity.IndexActivity;
import com.valvavex.shoppingguide.ui.fragment.IndexDdqListFragment;
import com.valvavex.shoppingguide.ui.fragment.RushBuyGoodsListFragment;
import com.valvavex.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.valvavex.shoppingguide.ui.widget.tablayout.TabIndicator;
import com.valvavex.shoppingguide.util.price.PriceFormatter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;

/** The 咚咚抢 tab: rounds as tabs, one list per round, empty / error / refresh states. */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DdqTabTest extends AppTestBase {
    private FragmentActivity activity;
    /**
     * openTab sets this from the fragment manager; it stays null if no IndexDdqFragment is
     * attached.
     */
    private IndexDdqFragment tab;

    private void openTab() {
        // setup() takes the activity through create, start and resume, so the tab click lands on a
        // screen that is up.
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.findViewById(R.id.tv_index_tab_ddq).performClick();
        // Runs the fragment work the click queued; because requests run on the calling thread, the
        // rounds have loaded by the time idle returns.
        idle();
        // All attached fragments are scanned; if there were several IndexDdqFragments, the last
        // one would win.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof IndexDdqFragment) {
                tab = (IndexDdqFragment) f;
            }
        }
    }

    private static int currentRound() {
        // The rounds are static state on IndexDdqFragment, so openTab must have run first.
        for (int i = 0; i < IndexDdqFragment.tabItems.size(); i++) {
            if (IndexDdqFragment.tabItems.get(i).isCurrent()) {
                return i;
            }
        }
        // Fails the test here instead of returning an index that would later break the pager.
        throw new AssertionError("no round on now");
    }

    /** A round next to the one on now. */
    private static int otherRound() {
        // Current round 3 gives 2, and current round 0 gives 1; this needs at least two rounds.
        return currentRound() == 0 ? 1 : currentRound() - 1;
    }

    /** Shows round i; returns its page's view. */
    private View showRound(int i) {
        // Passing false skips the scroll animation; idle then lets the pager build that page's
        // fragment view.
        tab.getViewPager().setCurrentItem(i, false);
        idle();
        return ((FragmentPagerAdapter) tab.getViewPager().getAdapter()).getItem(i).getView();
    }

    private static RecyclerView list(View page) {
        return (RecyclerView) page.findViewById(R.id.swipe_target);
    }

    /** Each goods row (row 0 is the banner header) as name|coupon|sales|price|new flag shown. */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        // Starts at 1 to skip the banner header; each row is bound into a fresh holder, so rows
        // off screen are read too.
        for (int p = 1; p < adapter.getItemCount(); p++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(p));
            adapter.bindViewHolder(holder, p);
            String row = "";
            for (int id : new int[]{R.id.item_snap_recycler_tv_goods_name, R.id.item_snap_recycler_tv_goods_coupon,
                    R.id.item_snap_recycler_tv_sale_num, R.id.item_snap_recycler_tv_goods_price}) {
                row += ((TextView) holder.itemView.findViewById(id)).getText() + "|";
            }
            // A row ends with true or false for the visibility of the new flag, as in
            // "Title|5|120|19.9|false".
            rows.add(row + (holder.itemView.findViewById(R.id.item_snap_recycler_linear_new_flag).getVisibility() == View.VISIBLE));
        }
        return rows;
    }

    private static JsonObject data(String file) throws Exception {
        // The path is relative to the working directory of the test run.
        return new JsonParser().parse(new FileReader("stubs/server/data/" + file)).getAsJsonObject();
    }

    /** goods.json entries of the round, in file order. */
    private static List<JsonObject> goodsOf(String round) throws Exception {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement g : data("goods.json").getAsJsonArray("goods")) {
            // Looks for the round id as a quoted string in the serialized rounds array, so id "1"
            // matches ["1","3"] but not ["13"].
            if (g.getAsJsonObject().getAsJsonArray("rounds").toString().contains("\"" + round + "\"")) {
                out.add(g.getAsJsonObject());
            }
        }
        return out;
    }

    @Test
    public void tabsAreTheServersRoundsWithTheRoundOnNowSelected() throws Exception {
        openTab();
        List<TabIndicator> rounds = IndexDdqFragment.tabItems;
        // The first child of the tab strip holds one view per tab; in each tab view, child 0 shows
        // the time and child 1 the name.
        ViewGroup tabs = (ViewGroup) IndexDdqFragment.getTabLayout().getChildAt(0);
        JsonArray expected = data("rounds.json").getAsJsonArray("rounds");
        assertEquals(expected.size(), tabs.getChildCount());
        int current = currentRound();
        for (int i = 0; i < rounds.size(); i++) {
            // Tabs must follow rounds.json in order, time by time.
            assertEquals(expected.get(i).getAsJsonObject().get("time").getAsString(), rounds.get(i).getTime());
            ViewGroup tabView = (ViewGroup) tabs.getChildAt(i);
            assertEquals(rounds.get(i).getTime(), ((TextView) tabView.getChildAt(0)).getText().toString());
            assertEquals(rounds.get(i).getName(), ((TextView) tabView.getChildAt(1)).getText().toString());
            // Only the tab of the current round is selected.
            assertEquals(i == current, tabView.isSelected());
            // The current round's page is the rush list and every other page is the ordinary round
            // list.
            assertEquals(i == current ? RushBuyGoodsListFragment.class : IndexDdqListFragment.class,
                    ((FragmentPagerAdapter) tab.getViewPager().getAdapter()).getItem(i).getClass());
        }
        assertEquals(current, tab.getViewPager().getCurrentItem());
        // Writes target/screens/ddq_tab.png to be looked at by eye; the image is not compared with
        // anything.
        saveScreen(activity.getWindow().getDecorView(), "ddq_tab");
    }

    @Test
    public void eachRoundListsOnlyItsOwnGoods() throws Exception {
        openTab();
        for (int i = 0; i < IndexDdqFragment.tabItems.size(); i++) {
            List<String> expected = new ArrayList<>();
            for (JsonObject g : goodsOf(IndexDdqFragment.tabItems.get(i).getId())) {
                // not Tmall: the 新品 flag, and the title indented past it
                boolean flag = g.get("is_tmall").getAsInt() == 0;
                // Prices go through PriceFormatter, so a coupon_value of "5.00" is expected as "5"
                // and a price of "19.90" as "19.9".
                expected.add((flag ? "\u3000\u3000\t" : "") + g.get("title").getAsString() + "|"
                        + PriceFormatter.format(g.get("coupon_value").getAsString()) + "|" + g.get("sell_num")
                        .getAsString() + "|" + PriceFormatter.format(g.get("price").getAsString()) + "|" + flag);
            }
            // Showing each round in turn builds every page before its rows are compared in file
            // order.
            assertEquals(expected, rows(list(showRound(i))));
        }
    }

    @Test
    public void goodsAndBannerTapsOpenTheirLinks() throws Exception {
        openTab();
        int current = currentRound();
        // a goods row of the round on now: its link, and a footprint
        JsonObject first = goodsOf(IndexDdqFragment.tabItems.get(current).getId()).get(0);
        // Child 1 is the first goods row, after the banner header at child 0.
        list(showRound(current)).getChildAt(1).performClick();
        // The started intent's data is the goods url appended to the server base URL.
        assertEquals(server.baseUrl() + first.get("url").getAsString(),
                shadowOf(activity).getNextStartedActivity().getDataString());
        // The tap also stores a footprint, which is checked as the first entry of the footprint
        // list.
        assertEquals(first.get("id").getAsString(), GuideDatabase.get(activity).getFootprints().get(0).getGoods_id());
        // the banner of the round on now (rush) and of another round (ddq)
        for (int i : new int[]{current, otherRound()}) {
            // The current round's page shows the first rush banner, and the other rounds show the
            // first ddq banner.
            JsonObject banner = data("banners.json").getAsJsonObject("banners")
                    .getAsJsonArray(i == current ? "rush" : "ddq").get(0).getAsJsonObject();
            list(showRound(i)).getChildAt(0).findViewById(R.id.img_new_banner).performClick();
            assertEquals(server.baseUrl() + banner.get("link").getAsString(),
                    shadowOf(activity).getNextStartedActivity().getDataString());
        }
    }

    @Test
    public void roundWithNoGoodsShowsTheEmptyState() {
        openTab();
        // A round the server has no goods for; only its id is set, and the name and time stay
        // null.
        TabIndicator none = new TabIndicator();
        none.setId("0");
        // The list fragment goes straight into the content view under the tag "none", outside the
        // pager; commitNow runs the transaction at once.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, IndexDdqListFragment.newInstance(none), "none").commitNow();
        idle();
        RecyclerView rows = list(activity.getSupportFragmentManager().findFragmentByTag("none").getView());
        // Two items: the banner header and one row that holds the empty view.
        assertEquals(2, rows.getAdapter().getItemCount());
        // isShown is true only when the view and all of its ancestors are visible.
        View empty = rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.relative_empty_base);
        assertTrue(empty.isShown());
    }

    @Test
    public void failedRequestsShowTheErrorBlockWhoseButtonReloads() throws Exception {
        // Every request fails until setFailing(false) is called; the finally block resets it even
        // if an assertion throws.
        server.setFailing(true);
        try {
            openTab();
            // the rounds
            assertEquals(View.VISIBLE, tab.getErrorReloadView().getVisibility());
            assertEquals(View.GONE, tab.getLoadingView().getVisibility());
            server.setFailing(false);
            // With the server answering again, the reload button fetches the rounds once more.
            tab.getReloadButton().performClick();
            idle();
            assertEquals(View.GONE, tab.getErrorReloadView().getVisibility());
            assertEquals(IndexDdqFragment.tabItems.size(), IndexDdqFragment.getTabLayout().getTabCount());
            // a round's list, not loaded yet
            server.setFailing(true);
            // This page is built while the server fails, so the first load of its list fails.
            View page = showRound(otherRound());
            View error = page.findViewById(R.id.linear_error_reload);
            assertEquals(View.VISIBLE, error.getVisibility());
            server.setFailing(false);
            page.findViewById(R.id.btn_error_reload).performClick();
            idle();
            assertEquals(View.GONE, error.getVisibility());
            // After the reload the page holds goods rows.
            assertFalse(rows(list(page)).isEmpty());
        } finally {
            server.setFailing(false);
        }
    }

    @Test
    public void firstLoadShowsLoadingAndPullToRefreshOnlyTheSpinner() {
        openTab();
        // A TestScheduler holds each io-scheduled request until triggerActions, so the state in
        // between can be checked.
        TestScheduler io = new TestScheduler();
        RxJavaHooks.setOnIOScheduler(s -> io);
        try {
            View page = showRound(otherRound());
            View loading = page.findViewById(R.id.linear_loading);
            // Loading is shown while the first request is still pending.
            assertEquals(View.VISIBLE, loading.getVisibility());
            io.triggerActions();
            assertEquals(View.GONE, loading.getVisibility());
            List<String> loaded = rows(list(page));
            SwipeToLoadLayout swipe = (SwipeToLoadLayout) page.findViewById(R.id.swipeToLoadLayout);
            // A refresh started through the swipe layout must not bring back the full-page loading
            // view.
            swipe.setRefreshing(true);
            assertEquals(View.GONE, loading.getVisibility());
            assertTrue(swipe.isRefreshing());
            io.triggerActions();
            assertFalse(swipe.isRefreshing());
            // The refresh answers with the same data, so the rows stay the same.
            assertEquals(loaded, rows(list(page)));
        } finally {
            // Puts back the immediate io scheduler for the other tests in the class.
            RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        }
    }
}
