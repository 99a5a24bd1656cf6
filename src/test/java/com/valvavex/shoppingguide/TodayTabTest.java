/*
 * Robolectric tests for the Today tab of IndexActivity. Expected values are fetched straight from
 * the same server with EveryApiClient and toBlocking(), so the screen is compared with live server
 * data instead of fixed lists. Pages are switched through the static
 * IndexTodayNewsFragment.viewPager. list(activity, page) then finds the RecyclerView of the child
 * fragment that is now user-visible, and titles(RecyclerView) binds rows through the adapter so
 * that rows off screen are read too. Failure cases switch server.setFailing on around a single
 * load and off again right after.
 */
package com.valvavex.shoppingguide;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app795588.R;
import com.valvavex.shoppingguide.cache.prefs.CidStore;
import com.valvavex.shoppingguide.data.db.GuideDatabase;
import com.valvavex.shoppingguide.model.AppConfig;
import com.valvavex.shoppingguide.model.GoodsNormalBean;
import com.valvavex.shoppingguide.model.db.Today_Classify;
import com.valvavex.shoppingguide.model.response.BaseResponse;
import com.valvavex.shoppingguide.net.EveryApiClient;
import com.valvavex.shoppingguide.net.EveryApiParams;
import com.valvavex.shoppingguide.ui.activity.IndexActivity;
import com.valvavex.shoppingguide.ui.activity.SearchActivity;
import com.valvavex.shoppingguide.ui.activity.XbtjActivity;
import com.valvavex.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.valvavex.shoppingguide.ui.widget.tablayout.CustomTabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Today tab: its category pages, new arrivals, category grids, pop menu and push jump.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TodayTabTest extends AppTestBase {

    /** Tabs: 新品上市 plus the server's categories; the hint, the search row and the float ad. */
    @Test
    public void tabsTitleSearchAndFloatAd() throws Exception {
        // launch() idles after setup, so tabs filled by posted work already exist here.
        Activity activity = launch(new Intent());
        View root = activity.getWindow().getDecorView();
        CustomTabLayout tabs = (CustomTabLayout) root.findViewById(R.id.custom_smart_text_tab);
        List<String> names = new ArrayList<>();
        names.add("新品上市");
        // The tab titles are expected to be 新品上市 followed by the server's category names, in
        // server order.
        for (Today_Classify c : EveryApiClient.create("").getClassifyList(new HashMap<String, String>())
                .toBlocking().first().getData()) {
            names.add(c.getName());
        }
        assertEquals(names.size(), tabs.getTabCount());
        for (int i = 0; i < names.size(); i++) {
            // viewPager is a static field; here it belongs to the fragment of the activity just
            // launched.
            assertEquals(names.get(i), IndexTodayNewsFragment.viewPager.getAdapter().getPageTitle(i));
        }
        saveScreen(root, "today_tabs");
        AppConfig config = EveryApiClient.create("").getConfig(new HashMap<String, String>()).toBlocking().first().getData();
        assertEquals(config.getHot_search(),
                ((TextView) root.findViewById(R.id.tv_title_today_hot_search_desc)).getHint().toString());
        root.findViewById(R.id.linear_title_search_rec).performClick();
        assertEquals(SearchActivity.class.getName(), next(activity).getComponent().getClassName());
        assertEquals(VISIBLE, root.findViewById(R.id.drag_float_view_index_ad).getVisibility());
        root.findViewById(R.id.image_float_index_ad).performClick();
        // Only the end of the started intent's data is compared with the configured float-ad link.
        assertTrue(next(activity).getDataString().endsWith(config.getFloat_ad_link()));
    }

    /** The deploy button opens the pop grid of the pages; a tap picks a page, the mask closes it. */
    @Test
    public void popGridPicksPageAndCloses() throws Exception {
        Activity activity = launch(new Intent());
        View root = activity.getWindow().getDecorView();
        View pop = root.findViewById(R.id.layout_today_pop);
        root.findViewById(R.id.linear_today_deploy).performClick();
        idle();
        assertEquals(VISIBLE, pop.getVisibility());
        GridView grid = (GridView) root.findViewById(R.id.grid_today_deploy_pop);
        assertEquals(IndexTodayNewsFragment.viewPager.getAdapter().getCount(), grid.getAdapter().getCount());
        saveScreen(root, "today_pop");
        // Tapping grid item 3 selects pager page 3. finishAnimations() then lets the closing
        // animation end before visibilities are checked.
        grid.performItemClick(null, 3, 3);
        finishAnimations();
        assertEquals(3, IndexTodayNewsFragment.viewPager.getCurrentItem());
        assertEquals(GONE, pop.getVisibility());
        assertEquals(GONE, root.findViewById(R.id.relative_float_btn).getVisibility());

        // back with the pop open: IndexActivityTest
        root.findViewById(R.id.linear_today_deploy).performClick();
        // Tapping the mask view outside the grid also closes the pop.
        root.findViewById(R.id.view_pop_close).performClick();
        finishAnimations();
        assertEquals(GONE, pop.getVisibility());
    }

    /** New arrivals: banner head plus the first page of new goods; the counter follows the scroll; the end pages. */
    @Test
    public void newArrivalsGridCounterAndBanner() throws Exception {
        Activity activity = launch(new Intent());
        View root = activity.getWindow().getDecorView();
        RecyclerView list = list(activity, 0);
        int total = goods("new", "", "default").getTotal();
        assertTrue(total > 20); // two pages
        // One banner header plus a first page of 20 goods.
        assertEquals(1 + 20, list.getAdapter().getItemCount());
        list.scrollBy(0, 3000);
        idle();
        assertEquals(VISIBLE, root.findViewById(R.id.relative_float_btn).getVisibility());
        assertEquals(String.valueOf(total), text(root, R.id.tv_float_btn_num_total));
        // Position 0 is the banner, so the last visible adapter position equals the number of
        // goods scrolled through; the counter must show exactly that number.
        assertEquals(String.valueOf(((LinearLayoutManager) list.getLayoutManager())
                .findLastVisibleItemPosition()), text(root, R.id.tv_float_btn_num_current));
        saveScreen(root, "today_new_scrolled");
        list.scrollBy(0, 20000); // the last row loads page 2
        idle();
        // After page 2 the adapter holds every goods item plus the header, so the two pages cover
        // the whole total.
        assertEquals(1 + total, list.getAdapter().getItemCount());
        server.setFailing(true); // one more request would show the error block
        list.scrollBy(0, 20000);
        idle();
        server.setFailing(false);
        // An unchanged count and a hidden error block show that reaching the end sent no further
        // request.
        assertEquals(1 + total, list.getAdapter().getItemCount());
        // The error block sits in the list's grandparent, the page layout that holds the
        // SwipeToLoadLayout.
        assertEquals(GONE, ((View) list.getParent().getParent()).findViewById(R.id.linear_error_reload).getVisibility());
        root.findViewById(R.id.linear_float_btn_to_top).performClick();
        idle();
        assertEquals(0, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) list.getParent();
        swipe.setRefreshing(true); // pull-to-refresh
        idle();
        assertFalse(swipe.isRefreshing());
        // Adapter position 0 is the banner row; its image opens XbtjActivity.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_new_banner).performClick();
        assertEquals(XbtjActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    /** A category page lists its cid's goods under the category image; a sort choice reorders them; none: empty row. */
    @Test
    public void categoryPageListsCidAndSorts() throws Exception {
        Activity activity = launch(new Intent());
        View root = activity.getWindow().getDecorView();
        // Page 1 is the first category page, cid 1.
        RecyclerView list = list(activity, 1);
        List<String> expected = titles(goods("cid", "1", "default").getData());
        assertEquals(expected, titles(list));
        saveScreen(root, "today_category");
        ((ViewGroup) root.findViewById(R.id.order_view_today_category)).getChildAt(2).performClick();
        idle();
        List<String> byPrice = titles(goods("cid", "1", "price").getData());
        assertEquals(byPrice, titles(list));
        // If both orders were equal, the reorder check above would prove nothing.
        assertFalse(expected.equals(byPrice));
        saveScreen(root, "today_category_price");
        list = list(activity, 8);
        // Page 8 has no goods: its two items are the header and the empty row.
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.relative_empty_base) != null);
        saveScreen(root, "today_category_empty");
    }

    /** Failures show the error block of the Today tab, of new arrivals (a pull) and of a category page; each reloads. */
    @Test
    public void failuresShowErrorBlocksThatReload() throws Exception {
        server.setFailing(true);
        Activity activity = launch(new Intent());
        server.setFailing(false);
        View root = activity.getWindow().getDecorView();
        View error = root.findViewById(R.id.linear_error_reload);
        assertEquals(VISIBLE, error.getVisibility());
        saveScreen(root, "today_error");
        error.findViewById(R.id.btn_error_reload).performClick();
        idle();
        assertEquals(GONE, error.getVisibility());
        // After the reload the pager holds 9 pages: 新品上市 and 8 categories.
        assertEquals(9, IndexTodayNewsFragment.viewPager.getAdapter().getCount());

        RecyclerView list = list(activity, 0);
        int count = list.getAdapter().getItemCount();
        View pageError = ((View) list.getParent().getParent()).findViewById(R.id.linear_error_reload);
        server.setFailing(true);
        ((SwipeToLoadLayout) list.getParent()).setRefreshing(true);
        // Failing is switched off before idle(), yet the error still shows, so the refresh request
        // was made inside setRefreshing.
        server.setFailing(false);
        idle();
        assertEquals(VISIBLE, pageError.getVisibility());
        saveScreen(root, "today_new_error");
        pageError.findViewById(R.id.btn_error_reload).performClick();
        idle();
        assertEquals(GONE, pageError.getVisibility());
        assertEquals(count, list.getAdapter().getItemCount());

        server.setFailing(true);
        // Page 2 is first shown while the server fails, so its first load fails.
        list = list(activity, 2);
        server.setFailing(false);
        View page = (View) list.getParent().getParent();
        assertEquals(VISIBLE, page.findViewById(R.id.linear_error_reload).getVisibility());
        saveScreen(root, "today_category_error");
        page.findViewById(R.id.btn_error_reload).performClick();
        idle();
        assertEquals(GONE, page.findViewById(R.id.linear_error_reload).getVisibility());
        assertEquals(GONE, page.findViewById(R.id.linear_loading).getVisibility());
        // cid 2's goods plus one header row.
        assertEquals(goods("cid", "2", "default").getData().size() + 1, list.getAdapter().getItemCount());
    }

    /** Started with a push cid, the Today tab opens that category's page once. */
    @Test
    public void pushCidOpensItsPage() throws Exception {
        Activity activity = launch(new Intent().putExtra("cid", "5"));
        // The push extra "5" selects pager page 5, clears IndexActivity.fromPush and stores the
        // cid.
        assertEquals(5, IndexTodayNewsFragment.viewPager.getCurrentItem());
        assertFalse(IndexActivity.fromPush);
        assertEquals("5", CidStore.getCid(activity));
        saveScreen(activity.getWindow().getDecorView(), "today_push");
        IndexTodayNewsFragment.viewPager.setCurrentItem(0, false);
        // A second call after the flag is cleared must not move back to page 5.
        IndexTodayNewsFragment.scrollToPushedClassify();
        assertEquals(0, IndexTodayNewsFragment.viewPager.getCurrentItem());
    }

    /** A goods tap opens its link and records a footprint. */
    @Test
    public void goodsTapOpensLinkAndRecordsFootprint() throws Exception {
        Activity activity = launch(new Intent());
        RecyclerView list = list(activity, 1);
        // Footprints are cleared first so that entry 0 can only be the goods tapped below.
        GuideDatabase.get(activity).clearFootprints();
        // Adapter position 1 is the first goods item after the header.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        GoodsNormalBean first = goods("cid", "1", "default").getData().get(0);
        assertTrue(next(activity).getDataString().endsWith(first.getUrl()));
        assertEquals(first.getId(), GuideDatabase.get(activity).getFootprints().get(0).getGoods_id());
    }

    private static Intent next(Activity activity) {
        // Removes the returned intent from the shadow's queue, so each call reads the next one.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static BaseResponse<List<GoodsNormalBean>> goods(String source, String value, String order) {
        Map<String, String> params = new HashMap<>();
        // Every parameter is encoded with EveryApiParams.encode before the call.
        params.put("source", EveryApiParams.encode(source));
        params.put("value", EveryApiParams.encode(value));
        params.put("order", EveryApiParams.encode(order));
        return EveryApiClient.create("").getGoodsList(params).toBlocking().first();
    }

    /** The titles of these goods, all of cid 1. */
    private static List<String> titles(List<GoodsNormalBean> goods) {
        List<String> titles = new ArrayList<>();
        for (GoodsNormalBean g : goods) {
            // Each goods item must belong to cid 1, so this helper only suits cid 1 lists.
            assertEquals("1", g.getCid());
            titles.add(g.getTitle());
        }
        return titles;
    }

    /** The goods titles of a grid, bound through its adapter. */
    private static List<String> titles(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> titles = new ArrayList<>();
        // The loop starts at 1 to skip the header. Creating and binding holders directly reads
        // rows that were never laid out.
        for (int i = 1; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            // Ideographic spaces are removed and the rest is trimmed before comparison.
            titles.add(text(holder.itemView, R.id.item_normal_recycler_tv_goods_name).replace("\u3000", "").trim());
        }
        return titles;
    }

    private static void finishAnimations() {
        // Under Robolectric this sleep moves the virtual clock forward one second, and idle() then
        // runs the animation steps now due.
        android.os.SystemClock.sleep(1000);
        idle();
    }

    private static Activity launch(Intent intent) {
        Activity activity = Robolectric.buildActivity(IndexActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /** The grid of Today page i, made current first. */
    private static RecyclerView list(Activity activity, int page) {
        // Switching without smooth scroll lets a single idle() settle the new page.
        IndexTodayNewsFragment.viewPager.setCurrentItem(page, false);
        idle();
        // The first fragment of the activity's manager is taken to be the Today fragment.
        Fragment today = ((FragmentActivity) activity).getSupportFragmentManager().getFragments().get(0);
        for (Fragment f : today.getChildFragmentManager().getFragments()) {
            // Of the child pages, only the current one has its user-visible hint set. Its view
            // must also exist, since the grid is read from it.
            if (f.getUserVisibleHint() && f.getView() != null) {
                return (RecyclerView) f.getView().findViewById(R.id.swipe_target);
            }
        }
        // Reached when no child page is both visible and laid out.
        throw new AssertionError("no page " + page);
    }
}
