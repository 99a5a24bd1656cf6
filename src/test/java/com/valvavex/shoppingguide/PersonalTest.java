/*
 * Robolectric tests of the 我的 tab on IndexActivity and of the BrowseGoodsActivity footprints page.
 * openPersonalTab() starts the home screen, writes a cache file and switches tabs, keeping the
 * activity in index, which the text(int) helper reads. The tests check the tab's logo, cache size
 * and version rows, the clear-cache, share and update actions, and the web page each row opens.
 * Footprints are filled either by clicking goods in the 9块9 grid or by inserting rows straight
 * into GuideDatabase's table, and then the page's rows, markers and clear action are checked. One
 * test sets server.setFailing(true) to check the offline state and resets it in finally.
 */
package com.valvavex.shoppingguide;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app795588.R;
import com.valvavex.shoppingguide.adapter.holder.BrowseGoodsListFailureVH;
import com.valvavex.shoppingguide.adapter.holder.BrowseGoodsListVH;
import com.valvavex.shoppingguide.data.db.GuideDatabase;
import com.valvavex.shoppingguide.ui.activity.BrowseGoodsActivity;
import com.valvavex.shoppingguide.ui.activity.IndexActivity;
import com.valvavex.shoppingguide.ui.fragment.index.IndexNineNineFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 我的 tab and the footprints page. */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PersonalTest extends AppTestBase {

    /**
     * Set by openPersonalTab() or directly by a test, before any text(int) call.
     */
    private Activity index;

    /** Starts the home screen with a 20000-byte cache file and switches to the 我的 tab. */
    private void openPersonalTab() throws Exception {
        index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // The file holds 20000 zero bytes and is written before the tab opens, so the size shown
        // is not 0.0KB and clearing it visibly changes the figure.
        try (FileOutputStream out = new FileOutputStream(new File(index.getCacheDir(), "pic.tmp"))) {
            out.write(new byte[20000]);
        }
        index.findViewById(R.id.tv_index_tab_personal).performClick();
        idle();
    }

    private String text(int id) {
        // Looks up the id anywhere in the window, not in a single row.
        return text(index.getWindow().getDecorView(), id);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void personalTabShowsLogoCacheSizeVersionAndNewVersion() throws Exception {
        openPersonalTab();
        ImageView logo = (ImageView) index.findViewById(R.id.image_personal_top_logo);
        // getCreatedFromResId proves the drawable came from icon_app_logo, not just that some
        // image is set.
        assertEquals(R.drawable.icon_app_logo, shadowOf(logo.getDrawable()).getCreatedFromResId());
        assertNotEquals("0.0KB", text(R.id.tv_personal_cache_size));
        assertEquals("1.0", text(R.id.tv_personal_version_name));
        // The new-version row and its note appear when the update check answered; in the
        // server-down test below the row stays GONE.
        assertEquals(View.VISIBLE, index.findViewById(R.id.linear_version_name).getVisibility());
        assertEquals("修复已知问题", text(R.id.tv_personal_version_name_notification));
        saveScreen(index.getWindow().getDecorView(), "personal_tab");
    }

    @Test
    public void clearCacheShareAndCheckUpdate() throws Exception {
        openPersonalTab();
        String before = text(R.id.tv_personal_cache_size);
        index.findViewById(R.id.linear_personal_clear_cache).performClick();
        // The file is gone as soon as the click returns, with no looper idle in between.
        assertFalse(new File(index.getCacheDir(), "pic.tmp").exists());
        assertNotEquals(before, text(R.id.tv_personal_cache_size));

        index.findViewById(R.id.linear_personal_share).performClick();
        // Share wraps an ACTION_SEND in a chooser; the inner intent is the chooser's EXTRA_INTENT.
        Intent chooser = shadowOf(index).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("省钱导购：每天精选优惠券商品", send.getStringExtra(Intent.EXTRA_TEXT));

        index.findViewById(R.id.linear_personal_update).performClick();
        idle();
        // The update check answers version 1.1, which is reported in a toast.
        assertEquals("发现新版本 1.1", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachRowStartsItsPage() throws Exception {
        openPersonalTab();
        // Only the footprints row starts an activity class; every row in the loop below opens an
        // ACTION_VIEW URL.
        index.findViewById(R.id.linear_personal_foot).performClick();
        assertEquals(BrowseGoodsActivity.class.getName(),
                shadowOf(index).getNextStartedActivity().getComponent().getClassName());
        int[] rows = {R.id.linear_personal_suggestion, R.id.linear_personal_service, R.id.linear_personal_about_us,
                R.id.linear_to_mycar, R.id.linear_to_myorder, R.id.linear_to_logistics, R.id.linear_to_after_sale};
        // Runs parallel to rows: rows[i] opens server.baseUrl() + "page/" + pages[i].
        String[] pages = {"suggest", "service", "about", "cart", "orders", "logistics", "after-sale"};
        for (int i = 0; i < rows.length; i++) {
            index.findViewById(rows[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass reads only its
            // own click's intent.
            Intent intent = shadowOf(index).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(server.baseUrl() + "page/" + pages[i], intent.getDataString());
        }
    }

    @Test
    public void footprintsListGoodsTappedInNineGridAndClearEmptiesIt() throws Exception {
        index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        index.findViewById(R.id.tv_index_tab_nine).performClick();
        idle();
        RecyclerView grid = null;
        for (Fragment tab : ((FragmentActivity) index).getSupportFragmentManager().getFragments()) {
            if (tab instanceof IndexNineNineFragment) {
                // Keeps the first shown RecyclerView with more than two children inside the 9块9
                // fragment's view.
                grid = shownRecycler(tab.getView());
            }
        }
        // Children 1 and 2 are the first two goods, since the banner is child 0.
        String first = text(grid.getChildAt(1), R.id.item_normal_recycler_tv_goods_name)
                .replaceAll("[\\u3000\\t]", ""); // the grid indents a new goods' title
        String second = text(grid.getChildAt(2), R.id.item_normal_recycler_tv_goods_name)
                .replaceAll("[\\u3000\\t]", ""); // the grid indents a new goods' title
        // Clicking 1 then 2 records two footprints, with the second goods as the newest.
        grid.getChildAt(1).performClick();
        grid.getChildAt(2).performClick();
        // Drops the goods pages these clicks started, so the next intent read is the footprints
        // page.
        shadowOf(index).clearNextStartedActivities();

        index.findViewById(R.id.tv_index_tab_personal).performClick();
        idle();
        index.findViewById(R.id.linear_personal_foot).performClick();
        // The footprints activity is built from the captured intent, since a recorded start does
        // not create one.
        Activity browse = Robolectric.buildActivity(BrowseGoodsActivity.class,
                shadowOf(index).getNextStartedActivity()).setup().get();
        idle();
        RecyclerView list = (RecyclerView) browse.findViewById(R.id.recycler_browse_goods);
        // Two goods plus one more item; after the clear below, only that one item remains.
        assertEquals(3, list.getAdapter().getItemCount());
        // Newest first: the goods clicked second heads the list.
        assertEquals(second, text(list.getChildAt(0), R.id.item_recycler_goods_name));
        assertEquals(first, text(list.getChildAt(1), R.id.item_recycler_goods_name));
        saveScreen(browse.getWindow().getDecorView(), "footprints");

        list.getChildAt(0).performClick();
        Intent goods = shadowOf(browse).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, goods.getAction());
        assertTrue(goods.getDataString().startsWith(server.baseUrl() + "page/goods?id="));

        // Clearing removes every footprint: one item is left, the clear bar hides, and the table
        // is empty.
        browse.findViewById(R.id.item_browse_btn_clear_failure).performClick();
        idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, browse.findViewById(R.id.item_browse_linear_clear_failure).getVisibility());
        assertTrue(GuideDatabase.get(browse).getFootprints().isEmpty());
        saveScreen(browse.getWindow().getDecorView(), "footprints_cleared");
    }

    @Test
    public void overOfferRowShowsFailureMarkerVideoTagAndTime() throws Exception {
        // A millisecond time; the ended goods is 60000 ms newer, so it comes first in the list.
        long older = 1700000000000L;
        // Arguments are id, title, browsing time, overdue (0 means ended) and is_video (1 means a
        // video).
        insertFootprint("g90", "已结束的视频商品", older + 60000, 0, 1);
        insertFootprint("g91", "在售商品", older, 1, 0);
        Activity browse = Robolectric.buildActivity(BrowseGoodsActivity.class).setup().get();
        idle();
        RecyclerView list = (RecyclerView) browse.findViewById(R.id.recycler_browse_goods);
        View over = list.getChildAt(0);
        View live = list.getChildAt(1);
        // Ended and live rows are bound by different holder classes.
        assertTrue(list.getChildViewHolder(over) instanceof BrowseGoodsListFailureVH);
        assertTrue(list.getChildViewHolder(live) instanceof BrowseGoodsListVH);
        assertEquals(View.VISIBLE, over.findViewById(R.id.item_linear_status_failure).getVisibility());
        assertEquals(View.VISIBLE, over.findViewById(R.id.item_browse_recycler_linear_video_tag).getVisibility());
        assertEquals(View.GONE, live.findViewById(R.id.item_linear_status_failure).getVisibility());
        assertEquals(View.GONE, live.findViewById(R.id.item_browse_recycler_linear_video_tag).getVisibility());
        // The expectation formats the same milliseconds as yyyy-MM-dd HH:mm in the JVM's default
        // zone and locale.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(older)),
                text(live, R.id.item_recycler_browse_time));
        saveScreen(browse.getWindow().getDecorView(), "footprints_over");
    }

    @Test
    public void serverDownLeavesVersionRowHiddenAndToastsOnUpdate() throws Exception {
        // Requests fail from here until finally resets the server.
        server.setFailing(true);
        try {
            openPersonalTab();
            // The version name still shows, but the new-version row stays hidden.
            assertEquals("1.0", text(R.id.tv_personal_version_name));
            assertEquals(View.GONE, index.findViewById(R.id.linear_version_name).getVisibility());
            index.findViewById(R.id.linear_personal_update).performClick();
            idle();
            assertEquals("网络不给力，请稍后重试", ShadowToast.getTextOfLatestToast());
            index.findViewById(R.id.linear_to_mycar).performClick();
            // The cart row starts nothing while the server is down, so no intent is queued.
            assertNull(shadowOf(index).getNextStartedActivity());
        } finally {
            server.setFailing(false);
        }
    }

    /** A footprint row as the database keeps it; overdue 0 = the offer is over. */
    private static void insertFootprint(String id, String title, long time, int overdue, int video) {
        // The keys are the column names of the Foot_Goods_Local table.
        ContentValues values = new ContentValues();
        values.put("goods_id", id);
        values.put("title", title);
        values.put("price", "9.90");
        values.put("coupon_value", "5");
        values.put("url", "page/goods?id=" + id);
        values.put("browsing_time", time);
        values.put("overdue", overdue);
        values.put("is_video", video);
        // Inserts straight into the SQLite table, so the test sets browsing_time, overdue and
        // is_video itself.
        GuideDatabase.get(RuntimeEnvironment.getApplication()).getWritableDatabase().insert("Foot_Goods_Local", null, values);
    }

    /** The first goods grid under v. */
    private static RecyclerView shownRecycler(View v) {
        // A match must be a shown RecyclerView with more than two children, since callers read
        // children 1 and 2.
        if (v instanceof RecyclerView && v.isShown() && ((RecyclerView) v).getChildCount() > 2) {
            return (RecyclerView) v;
        }
        RecyclerView found = null;
        // Searches depth-first through the children in order, stops at the first match, and
        // returns null when there is none.
        for (int i = 0; v instanceof ViewGroup && found == null && i < ((ViewGroup) v).getChildCount(); i++) {
            found = shownRecycler(((ViewGroup) v).getChildAt(i));
        }
        return found;
    }
}
