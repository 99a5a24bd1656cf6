/*
 * Two Robolectric tests of the app's data paths. The first writes search words and footprints
 * through GuideDatabase, closes it, opens a second instance over the same file, and checks that
 * duplicates collapsed with the newest entry first. The second builds EveryApiService from
 * EveryApiClient and reads its RxJava observables with toBlocking().first(). It fetches the
 * every-rush lists for types 1 and 2 and checks their start times against server time. It then
 * asks for one goods' link and expects an absolute URL on server.baseUrl().
 */
package com.valvavex.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;

import com.google.gson.Gson;
import com.valvavex.shoppingguide.data.db.GuideDatabase;
import com.valvavex.shoppingguide.model.EveryRushGoodsBean;
import com.valvavex.shoppingguide.model.GoodsNormalBean;
import com.valvavex.shoppingguide.model.db.Foot_Goods_Local;
import com.valvavex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.valvavex.shoppingguide.model.response.ResponseEveryRush;
import com.valvavex.shoppingguide.net.EveryApiClient;
import com.valvavex.shoppingguide.net.EveryApiParams;
import com.valvavex.shoppingguide.net.EveryApiService;
import com.valvavex.shoppingguide.util.time.TimeFormatter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The local history survives a reopen of the database, and the app's every-rush requests are
 * answered from the server stand-in's data.
 */
public class LocalDataTest extends AppTestBase {

    @Test
    public void historyIsKeptAcrossAReopenNewestFirstAndOnce() {
        Context app = RuntimeEnvironment.getApplication();
        GuideDatabase db = GuideDatabase.get(app);
        // The repeat of the first word tests de-duplication: after the reopen each word appears
        // once, and the repeat puts it ahead of 面膜.
        for (String name : new String[]{"连衣裙", "面膜", "连衣裙"}) {
            Goods_Search_Hot_New word = new Goods_Search_Hot_New();
            word.setName(name);
            db.addSearchWord(word);
        }
        // The same holds for footprints: g01 is added again last, so it leads and appears once.
        for (String id : new String[]{"g01", "g02", "g01"}) {
            // Each footprint is a GoodsNormalBean parsed from JSON carrying id, a title of "t"
            // plus the id, and a relative url.
            db.addFootprint(new Gson().fromJson("{\"id\":\"" + id + "\",\"title\":\"t" + id
                    + "\",\"url\":\"page/goods?id=" + id + "\"}", GoodsNormalBean.class));
        }
        // Closing first makes the later reads come from the database file, not from state held by
        // this helper.
        db.close();

        // A context that is its own application context makes get() build a new helper; it
        // opens the same database file.
        GuideDatabase reopened = GuideDatabase.get(new ContextWrapper(app) {
            @Override
            public Context getApplicationContext() {
                return this;
            }
        });
        // Reference inequality proves that get() built a second helper instead of returning the
        // first.
        assertTrue(reopened != db);
        List<String> words = new ArrayList<>();
        for (Goods_Search_Hot_New word : reopened.getSearchHistory()) {
            words.add(word.getName());
        }
        assertEquals("[连衣裙, 面膜]", words.toString());
        List<String> goods = new ArrayList<>();
        for (Foot_Goods_Local foot : reopened.getFootprints()) {
            goods.add(foot.getGoods_id() + " " + foot.getTitle() + " " + foot.getUrl() + " " + foot.getOverdue());
        }
        // The JSON carries no overdue value, so the 1 on both rows is set on the way into the
        // table.
        assertEquals("[g01 tg01 page/goods?id=g01 1, g02 tg02 page/goods?id=g02 1]", goods.toString());
        reopened.close();
    }

    /** The every-rush list's request: both values under the empty key, so the type is what is sent. */
    private static List<EveryRushGoodsBean> everyRush(EveryApiService api, String type) {
        Map<String, String> map = new HashMap<>();
        map.put("", EveryApiParams.encode("ddq/every"));
        map.put("", EveryApiParams.encode("" + type));
        // toBlocking().first() waits for the first emitted response, so the request has completed
        // before the status is read.
        ResponseEveryRush response = api.getEveryRushList(
                EveryApiParams.build(map, RuntimeEnvironment.getApplication())).toBlocking().first();
        // Status 0 is the value this test accepts as success; the data list is returned only then.
        assertEquals(0, response.getStatus());
        return response.getData();
    }

    @Test
    public void everyRushListsAndLinksComeFromTheStandIn() {
        EveryApiService api = EveryApiClient.create(EveryApiClient.BASE_URL);
        List<EveryRushGoodsBean> started = everyRush(api, "1");
        List<EveryRushGoodsBean> ready = everyRush(api, "2");
        // The server answers 7 started goods for type 1 and 8 ready goods for type 2.
        assertEquals(7, started.size());
        assertEquals(8, ready.size());
        for (EveryRushGoodsBean goods : started) {
            // TimeFormatter turns the start_time text into a number compared directly with
            // server_time, so the two must share a unit; started goods must start after 0 and no
            // later than the server time.
            long start = TimeFormatter.toTimestamp(goods.getStart_time());
            assertTrue(goods.getStart_time(), start > 0 && start <= goods.getServer_time());
        }
        for (EveryRushGoodsBean goods : ready) {
            // Every ready goods must start strictly after the server time.
            assertTrue(goods.getStart_time(), TimeFormatter.toTimestamp(goods.getStart_time()) > goods.getServer_time());
        }

        Map<String, String> map = new HashMap<>();
        map.put("", EveryApiParams.encode(started.get(0).getId()));
        String url = api.getRushIntentData(EveryApiParams.build(map, RuntimeEnvironment.getApplication()))
                .toBlocking().first().getData().getUrl();
        // The link comes back absolute: server.baseUrl(), then page/goods?id=, then the goods id.
        assertEquals(server.baseUrl() + "page/goods?id=" + started.get(0).getId(), url);
    }
}
