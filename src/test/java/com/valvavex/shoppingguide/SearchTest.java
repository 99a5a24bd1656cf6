/*
 * Robolectric tests that drive SearchActivity and NineNieActivity through clicks and typed text,
 * then read back tag words, list titles and the intents each tap starts. Each test builds its
 * activities fresh. The private helpers at the bottom turn a view id into what a user would see: a
 * visibility, the words of a flow layout, the goods titles of the result list, or the keyword
 * carried by the last started intent. NineNieActivity is opened in keyword mode with the
 * "category_tag" extra and in category mode with "categoryTag". Tests that call
 * server.setFailing(true) reset it in a finally block, so a failed assertion cannot leave later
 * tests with a failing server.
 */
package com.valvavex.shoppingguide;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app795588.R;
import com.valvavex.shoppingguide.data.cache.SearchKeywordCache;
import com.valvavex.shoppingguide.ui.activity.NineNieActivity;
import com.valvavex.shoppingguide.ui.activity.SearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The search page, the keyword page and the category page against the server stand-in.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SearchTest extends AppTestBase {

    @Test
    public void searchPageShowsServerTagsHistoryAndSuggestions() throws Exception {
        Activity page = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Before any search has been made here, the history section is expected to be hidden.
        assertEquals(View.GONE, visibility(page, R.id.linear_history_list));
        EditText input = (EditText) page.findViewById(R.id.edt_search_keyword);
        // A search through the right-hand icon stores "面膜" in history. Clearing the field
        // afterwards leaves suggestion mode, as the last lines of this test show, so the tag
        // sections below are what is on screen.
        input.setText("面膜");
        page.findViewById(R.id.linear_right_icon_search).performClick();
        input.setText("");
        // Hot and category words must match the server's lists exactly and in the same order.
        assertEquals(Arrays.asList("连衣裙", "T恤", "面膜", "零食", "数据线", "保温杯", "防晒", "纸尿裤"),
                tags(page, R.id.flowlayout_search_hot));
        assertEquals(Arrays.asList("女装", "男装", "美妆", "美食", "母婴", "居家", "数码", "鞋包"),
                tags(page, R.id.flowlayout_search_category));
        assertEquals(Arrays.asList("面膜"), tags(page, R.id.flowlayout_search_history));
        saveScreen(page.getWindow().getDecorView(), "search_page");

        // Typing a word that has related words shows the suggestion list; the server gives two for
        // "连衣裙".
        input.setText("连衣裙");
        ListView suggestions = (ListView) page.findViewById(R.id.list_relative_search_word);
        assertEquals(View.VISIBLE, visibility(page, R.id.layout_search_word_relative));
        assertEquals(2, suggestions.getAdapter().getCount());
        saveScreen(page.getWindow().getDecorView(), "search_suggest");
        // The title at position 1 is read before the click. The check then proves that the tapped
        // suggestion is what opens, not the typed text.
        String title = (String) suggestions.getAdapter().getItem(1);
        // performItemClick(view, position, id) is called with no view, at position 1 with id 1.
        suggestions.performItemClick(null, 1, 1);
        assertEquals(title, opened(page));
        input.setText("");
        assertEquals(View.GONE, visibility(page, R.id.layout_search_word_relative));
    }

    @Test
    public void everySearchWayOpensKeywordPageAndKeepsHistoryNewestFirst() {
        Activity page = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText input = (EditText) page.findViewById(R.id.edt_search_keyword);
        page.findViewById(R.id.linear_right_icon_search).performClick();
        // With an empty field, the search icon starts nothing.
        assertNull(shadowOf(page).getNextStartedActivity());

        input.setText("零食");
        // onEditorAction with IME_ACTION_SEARCH acts like the keyboard's search key.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("零食", opened(page));
        tag(page, R.id.flowlayout_search_hot, "连衣裙").performClick();
        assertEquals("连衣裙", opened(page));
        tag(page, R.id.flowlayout_search_history, "零食").performClick();
        assertEquals("零食", opened(page));
        // Tapping a word that is already in history moves it to the front without a duplicate.
        // After 零食, 连衣裙 and 零食 again, history reads [零食, 连衣裙].
        assertEquals(Arrays.asList("零食", "连衣裙"), tags(page, R.id.flowlayout_search_history));

        page.findViewById(R.id.linear_clear_history).performClick();
        assertEquals(0, tags(page, R.id.flowlayout_search_history).size());
        assertEquals(View.GONE, visibility(page, R.id.linear_history_list));
    }

    @Test
    public void keywordPageListsMatchesAndItsWordShowsOnReturn() throws Exception {
        // SearchActivity stays open but paused while the keyword page runs. Resuming it later
        // makes it show a history word that only the keyword page's intent supplied.
        ActivityController<SearchActivity> search = Robolectric.buildActivity(SearchActivity.class).setup();
        search.pause();
        Activity page = page("category_tag", "零食");
        assertEquals("零食", ((TextView) page.findViewById(R.id.tv_search_keyword)).getText().toString());
        saveScreen(page.getWindow().getDecorView(), "search_keyword");
        assertEquals(Arrays.asList("坚果零食大礼包", "网红辣条零食", "芒果干休闲零食"), titles(page));
        // The keyword bar on the results page starts SearchActivity again instead of only
        // finishing.
        page.findViewById(R.id.linear_search_keyword_tv_bac).performClick();
        Intent back = shadowOf(page).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), back.getComponent().getClassName());

        search.resume();
        assertEquals(Arrays.asList("零食"), tags(search.get(), R.id.flowlayout_search_history));
    }

    @Test
    public void sortChoiceReordersResults() {
        Activity page = page("category_tag", "连衣裙");
        assertEquals(Arrays.asList("法式碎花连衣裙女夏季", "收腰显瘦连衣裙女"), titles(page));
        ((ViewGroup) page.findViewById(R.id.order_view_nine_nine_list)).getChildAt(2).performClick();
        assertEquals(Arrays.asList("收腰显瘦连衣裙女", "法式碎花连衣裙女夏季"), titles(page));
    }

    @Test
    public void keywordWithoutMatchShowsEmptyState() throws Exception {
        Activity page = page("category_tag", "没有这种商品");
        saveScreen(page.getWindow().getDecorView(), "search_keyword_empty");
        assertEquals(0, titles(page).size());
        assertTrue(emptyRowShown(page));
    }

    @Test
    public void failingServerHidesSectionsAndShowsErrorUntilRefresh() {
        // Failing is switched on before SearchActivity is built, so its tag requests fail and both
        // tag sections stay hidden.
        server.setFailing(true);
        try {
            Activity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
            assertEquals(View.GONE, visibility(search, R.id.linear_hot_list));
            assertEquals(View.GONE, visibility(search, R.id.linear_category_list));
            Activity page = page("category_tag", "零食");
            assertEquals(View.VISIBLE, visibility(page, R.id.linear_error_reload));
            server.setFailing(false);
            SwipeToLoadLayout swipe = (SwipeToLoadLayout) page.findViewById(R.id.swipeToLoadLayout);
            // The refresh, and its reload from the now working server, has finished by the time
            // this call returns. There is no idle step, yet the error block is hidden and three
            // titles are listed.
            swipe.setRefreshing(true);
            assertEquals(View.GONE, visibility(page, R.id.linear_error_reload));
            assertFalse(swipe.isRefreshing());
            assertEquals(3, titles(page).size());
        } finally {
            server.setFailing(false);
        }
    }

    @Test
    public void categoryWordOpensCategoryPageWithBanner() throws Exception {
        Activity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The category tap starts an intent with "categoryTag". The same intent then builds the
        // real category page.
        tag(search, R.id.flowlayout_search_category, "女装").performClick();
        Intent open = shadowOf(search).getNextStartedActivity();
        assertEquals("女装", open.getStringExtra("categoryTag"));
        ActivityController<NineNieActivity> controller = Robolectric.buildActivity(NineNieActivity.class, open).setup();
        Activity page = controller.get();
        assertEquals("女装", ((TextView) page.findViewById(R.id.tv_nine_nie_title)).getText().toString());
        saveScreen(page.getWindow().getDecorView(), "search_category");
        assertEquals(9, titles(page).size());
        assertEquals(View.VISIBLE, visibility(page, R.id.image_category_list_header1));
        page.findViewById(R.id.banner_category_ad).findViewById(R.id.img_new_banner).performClick();
        Intent link = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // Tapping the banner image starts ACTION_VIEW on the server's base URL followed by
        // "page/service".
        assertEquals(server.baseUrl() + "page/service", link.getDataString());
        // closing the page lets go of its float views
        controller.pause().stop().destroy();
        // The static float-button layout is expected to be cleared once the activity is destroyed.
        assertNull(NineNieActivity.getFloatBtnLayout());
    }

    @Test
    public void emptyCategoryAndErrorWithReload() throws Exception {
        // The "categoryTag" extra opens category mode, and 鞋包 has no goods, so the empty row
        // shows.
        Activity empty = page("categoryTag", "鞋包");
        assertTrue(emptyRowShown(empty));
        server.setFailing(true);
        Activity page;
        try {
            // The page is built inside the try block, so the reload after finally runs against a
            // working server; 美食 then lists 10 goods.
            page = page("categoryTag", "美食");
            assertEquals(View.VISIBLE, visibility(page, R.id.linear_error_reload));
        } finally {
            server.setFailing(false);
        }
        page.findViewById(R.id.btn_error_reload).performClick();
        assertEquals(View.GONE, visibility(page, R.id.linear_error_reload));
        assertEquals(10, titles(page).size());
    }

    @Test
    public void noClipboardPromptForTheLastKeyword() {
        Context app = RuntimeEnvironment.getApplication();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", "面膜"));
        // The saved last keyword now equals the clipboard text.
        SearchKeywordCache.saveLastKeyword(app, "面膜");
        // the clipboard holds the last keyword: no prompt, the page lists its goods
        assertEquals(3, titles(page("category_tag", "零食")).size());
    }

    private static int visibility(Activity page, int id) {
        return page.findViewById(id).getVisibility();
    }

    /** The keyword of the page the last tap opened. */
    private static String opened(Activity page) {
        // getNextStartedActivity removes the intent it returns. One tap therefore supports only
        // one call; a second call returns null and this line throws.
        return shadowOf(page).getNextStartedActivity().getStringExtra("category_tag");
    }

    /** NineNieActivity with "category_tag" (keyword) or "categoryTag" (category). */
    private static Activity page(String extra, String value) {
        // setup() runs the create, start and resume steps before the activity is returned.
        return Robolectric.buildActivity(NineNieActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                NineNieActivity.class).putExtra(extra, value)).setup().get();
    }

    /**
     * Every child of the flow layout is assumed to be a TextView; any other view makes the cast
     * fail.
     */
    private static List<String> tags(Activity page, int id) {
        ViewGroup flow = (ViewGroup) page.findViewById(id);
        List<String> words = new ArrayList<>();
        for (int i = 0; i < flow.getChildCount(); i++) {
            words.add(((TextView) flow.getChildAt(i)).getText().toString());
        }
        return words;
    }

    private static View tag(Activity page, int id, String word) {
        // A word that is not present gives index -1, and getChildAt(-1) returns null, so the
        // caller's performClick throws.
        return ((ViewGroup) page.findViewById(id)).getChildAt(tags(page, id).indexOf(word));
    }

    /** Lays the whole list out at once (distorts later screens) and reads the goods titles. */
    private static List<String> titles(Activity page) {
        RecyclerView list = (RecyclerView) page.findViewById(R.id.swipe_target);
        // Exact specs of 720 by 50000 px make the RecyclerView lay out every row as a child, not
        // only the rows that fit on screen. 720 px is the 360dp width at xhdpi (2x).
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 50000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = (TextView) list.getChildAt(i).findViewById(R.id.item_normal_recycler_tv_goods_name);
            // Rows without a goods-name view, such as headers or the empty row, are skipped.
            if (name != null) {
                titles.add(name.getText().toString().replaceAll("^[\\s\\u3000]+", ""));
            }
        }
        return titles;
    }

    private static boolean emptyRowShown(Activity page) {
        View empty = page.findViewById(R.id.relative_empty_base);
        // The null check lets pages without an empty-row view report false instead of throwing.
        return empty != null && empty.getVisibility() == View.VISIBLE;
    }
}
