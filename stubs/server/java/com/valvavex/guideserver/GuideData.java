package com.valvavex.guideserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the app's server (http://api.guide.example/): its data, read from the JSON files of
 * one folder, and the answers computed from it (filter, sort, page, lookup). Relative image and page
 * urls in the data get the server's base url.
 */
public class GuideData {

    static class Category {
        String cid;
        String name;
        String image;
    }

    static class Goods {
        String id;
        String title;
        String image;
        String price;
        String coupon_value;
        String sell_num;
        int is_tmall;
        int is_video;
        String url;
        String cid;
        String nine;          // 9.9 tab "0" / "1", or none
        List<String> rounds;  // ddq round ids
        @SerializedName("new")
        boolean isNew;        // a new arrival
        String xbtj;          // editor's picks: "0" today, "1" yesterday, or none
        String create_time;   // "yyyy-MM-dd HH:mm:ss"
    }

    static class Round {
        String id;
        String time;          // "HH:mm" today
    }

    static class EveryGoods {
        String id;
        String name;
        String pic_url;
        String activity_type;
        String yijuhua;
        String hd_leixing;
        String substract;
        String sale_price;
        String item_sold_num;
        int start;            // minutes from now
        String url;
    }

    static class Banner {
        String image;
        String link;
    }

    /** A list answer: the page and the number of all matches. */
    static class Page {
        final JsonArray data;
        final int total;

        Page(JsonArray data, int total) {
            this.data = data;
            this.total = total;
        }
    }

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Gson gson = new Gson();
    private final String baseUrl;
    private final List<Category> categories;
    private final List<Goods> goods;
    private final List<Round> rounds;
    private final List<EveryGoods> every;
    private final List<String> hot;
    private final Map<String, List<Banner>> banners;
    private final JsonObject config;
    private final File pagesDir;

    GuideData(File dir, String baseUrl) throws IOException {
        this.baseUrl = baseUrl;
        categories = gson.fromJson(read(dir, "categories.json").get("categories"), new TypeToken<List<Category>>() {}.getType());
        goods = gson.fromJson(read(dir, "goods.json").get("goods"), new TypeToken<List<Goods>>() {}.getType());
        rounds = gson.fromJson(read(dir, "rounds.json").get("rounds"), new TypeToken<List<Round>>() {}.getType());
        every = gson.fromJson(read(dir, "every.json").get("every"), new TypeToken<List<EveryGoods>>() {}.getType());
        hot = gson.fromJson(read(dir, "hot.json").get("hot"), new TypeToken<List<String>>() {}.getType());
        banners = gson.fromJson(read(dir, "banners.json").get("banners"), new TypeToken<Map<String, List<Banner>>>() {}.getType());
        config = read(dir, "config.json").getAsJsonObject("config");
        pagesDir = new File(dir, "pages");
    }

    private static JsonObject read(File dir, String name) throws IOException {
        String text = new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8);
        return new JsonParser().parse(text).getAsJsonObject();
    }

    /** A relative url ("img/g01.png", "page/about") gets the base url. */
    private String abs(String url) {
        if (url == null || url.isEmpty() || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        return baseUrl + url;
    }

    // ---------------------------------------------------------------------------------------- category/list

    JsonArray categories() {
        JsonArray out = new JsonArray();
        for (Category c : categories) {
            JsonObject o = new JsonObject();
            o.addProperty("cid", c.cid);
            o.addProperty("name", c.name);
            o.addProperty("image", abs(c.image));
            out.add(o);
        }
        return out;
    }

    private String categoryName(String cid) {
        for (Category c : categories) {
            if (c.cid.equals(cid)) {
                return c.name;
            }
        }
        return "";
    }

    // ---------------------------------------------------------------------------------------- goods/list

    /** Null when the source is unknown. */
    Page goodsList(String source, String value, String order, int page, int size) {
        List<Goods> matches = new ArrayList<>();
        String v = value == null ? "" : value;
        for (Goods g : goods) {
            boolean match;
            switch (source == null ? "" : source) {
                case "nine":
                    match = v.equals(g.nine);
                    break;
                case "cid":
                    match = v.equals(g.cid);
                    break;
                case "category":
                    match = v.equals(categoryName(g.cid));
                    break;
                case "keyword":
                    match = g.title.toLowerCase(Locale.ROOT).contains(v.toLowerCase(Locale.ROOT));
                    break;
                case "new":
                    match = g.isNew;
                    break;
                case "round":
                    match = g.rounds != null && g.rounds.contains(v);
                    break;
                case "xbtj":
                    match = v.equals(g.xbtj);
                    break;
                default:
                    return null;
            }
            if (match) {
                matches.add(g);
            }
        }
        // stable sorts: equal keys keep the file order
        if ("sales".equals(order)) {
            Collections.sort(matches, new Comparator<Goods>() {
                @Override
                public int compare(Goods a, Goods b) {
                    return new BigDecimal(b.sell_num).compareTo(new BigDecimal(a.sell_num));
                }
            });
        } else if ("price".equals(order)) {
            Collections.sort(matches, new Comparator<Goods>() {
                @Override
                public int compare(Goods a, Goods b) {
                    return new BigDecimal(a.price).compareTo(new BigDecimal(b.price));
                }
            });
        } else if ("new".equals(order)) {
            Collections.sort(matches, new Comparator<Goods>() {
                @Override
                public int compare(Goods a, Goods b) {
                    return b.create_time.compareTo(a.create_time);
                }
            });
        }
        JsonArray out = new JsonArray();
        int from = Math.max(0, (page - 1) * size);
        for (int i = from; i < matches.size() && i < from + size; i++) {
            out.add(goodsJson(matches.get(i)));
        }
        return new Page(out, matches.size());
    }

    private JsonObject goodsJson(Goods g) {
        JsonObject o = new JsonObject();
        o.addProperty("id", g.id);
        o.addProperty("title", g.title);
        o.addProperty("image", abs(g.image));
        o.addProperty("price", g.price);
        o.addProperty("coupon_value", g.coupon_value);
        o.addProperty("sell_num", g.sell_num);
        o.addProperty("is_tmall", g.is_tmall);
        o.addProperty("is_video", g.is_video);
        o.addProperty("url", abs(g.url));
        o.addProperty("cid", g.cid);
        return o;
    }

    // ---------------------------------------------------------------------------------------- banner/list

    /** Every banner as {image, img_url, url, link}, so each app bean finds its own field. Null for an unknown place. */
    JsonArray banners(String place) {
        List<Banner> list = banners.get(place);
        if (list == null) {
            return null;
        }
        JsonArray out = new JsonArray();
        for (Banner b : list) {
            JsonObject o = new JsonObject();
            o.addProperty("image", abs(b.image));
            o.addProperty("img_url", abs(b.image));
            o.addProperty("url", abs(b.image));
            o.addProperty("link", abs(b.link));
            out.add(o);
        }
        return out;
    }

    // ---------------------------------------------------------------------------------------- ddq/rounds

    private LocalDateTime startOf(Round r, LocalDateTime now) {
        return now.toLocalDate().atTime(LocalTime.parse(r.time));
    }

    /** The round on now: the latest one whose start today is not after now (the first one before all starts). */
    private Round currentRound(LocalDateTime now) {
        List<Round> sorted = sortedRounds(now);
        Round current = sorted.get(0);
        for (Round r : sorted) {
            if (!startOf(r, now).isAfter(now)) {
                current = r;
            }
        }
        return current;
    }

    private List<Round> sortedRounds(final LocalDateTime now) {
        List<Round> sorted = new ArrayList<>(rounds);
        Collections.sort(sorted, new Comparator<Round>() {
            @Override
            public int compare(Round a, Round b) {
                return startOf(a, now).compareTo(startOf(b, now));
            }
        });
        return sorted;
    }

    /** The rounds of today in time order as {id, name, time, current}; name tells started / on now / coming. */
    JsonArray rounds() {
        LocalDateTime now = LocalDateTime.now();
        Round current = currentRound(now);
        JsonArray out = new JsonArray();
        boolean past = true;
        for (Round r : sortedRounds(now)) {
            boolean isCurrent = r == current;
            JsonObject o = new JsonObject();
            o.addProperty("id", r.id);
            o.addProperty("name", isCurrent ? "抢购中" : past ? "已开抢" : "即将开始");
            o.addProperty("time", r.time);
            o.addProperty("current", isCurrent);
            out.add(o);
            if (isCurrent) {
                past = false;
            }
        }
        return out;
    }

    // ---------------------------------------------------------------------------------------- every/list, every/url

    /** type "1": goods already started, "2": not started yet; start_time = now (to the minute) + offset. */
    JsonArray every(String type) {
        LocalDateTime now = LocalDateTime.now();
        LocalDateTime minute = now.truncatedTo(ChronoUnit.MINUTES);
        long serverTime = now.atZone(ZoneId.systemDefault()).toEpochSecond();
        List<EveryGoods> matches = new ArrayList<>();
        for (EveryGoods e : every) {
            if ("1".equals(type) ? e.start <= 0 : "2".equals(type) && e.start > 0) {
                matches.add(e);
            }
        }
        Collections.sort(matches, new Comparator<EveryGoods>() {
            @Override
            public int compare(EveryGoods a, EveryGoods b) {
                return Integer.compare(a.start, b.start);
            }
        });
        JsonArray out = new JsonArray();
        for (EveryGoods e : matches) {
            JsonObject o = new JsonObject();
            o.addProperty("id", e.id);
            o.addProperty("name", e.name);
            o.addProperty("pic_url", abs(e.pic_url));
            o.addProperty("activity_type", e.activity_type);
            o.addProperty("yijuhua", e.yijuhua);
            o.addProperty("hd_leixing", e.hd_leixing);
            o.addProperty("substract", e.substract);
            o.addProperty("sale_price", e.sale_price);
            o.addProperty("item_sold_num", e.item_sold_num);
            o.addProperty("start_time", minute.plusMinutes(e.start).format(TIME));
            o.addProperty("server_time", serverTime);
            out.add(o);
        }
        return out;
    }

    /** {url} of one every-rush goods; null when there is no such goods. */
    JsonObject everyUrl(String id) {
        for (EveryGoods e : every) {
            if (e.id.equals(id)) {
                JsonObject o = new JsonObject();
                o.addProperty("url", abs(e.url));
                return o;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------------------------------- search, config, pages

    JsonArray hotWords() {
        JsonArray out = new JsonArray();
        for (String w : hot) {
            out.add(w);
        }
        return out;
    }

    /** Titles of the goods whose title contains the keyword (case-insensitive), at most 10. */
    JsonArray suggestions(String keyword) {
        String k = keyword == null ? "" : keyword.toLowerCase(Locale.ROOT);
        JsonArray out = new JsonArray();
        for (Goods g : goods) {
            if (out.size() < 10 && g.title.toLowerCase(Locale.ROOT).contains(k)) {
                out.add(g.title);
            }
        }
        return out;
    }

    JsonObject config() {
        JsonObject o = config.deepCopy();
        for (String key : new String[]{"float_ad_image", "float_ad_link", "editor_say_url", "suggest_url", "service_url",
                "about_url", "cart_url", "order_url", "logistics_url", "after_sale_url"}) {
            if (o.has(key)) {
                o.addProperty(key, abs(o.get(key).getAsString()));
            }
        }
        return o;
    }

    /** The html of page/NAME, or null. */
    byte[] page(String name) throws IOException {
        File f = new File(pagesDir, name + ".html");
        if (name.isEmpty() || name.contains("/") || name.contains("..") || !f.isFile()) {
            return null;
        }
        return Files.readAllBytes(f.toPath());
    }
}
