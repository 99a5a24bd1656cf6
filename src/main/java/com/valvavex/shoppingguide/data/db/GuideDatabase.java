/*
 * Keeps two local SQLite tables in guide.db, opened through one shared helper returned by get:
 * footprints of goods the user opened and words the user searched. Both add methods first delete
 * any earlier row with the same key, then insert a fresh row stamped with
 * System.currentTimeMillis. Both readers sort by that stamp and then by _id, newest first, so an
 * entry added again rises to the top. Readers copy each row into a new model object and close the
 * cursor, and the clear methods empty one table.
 */
package com.valvavex.shoppingguide.data.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.valvavex.shoppingguide.model.GoodsNormalBean;
import com.valvavex.shoppingguide.model.db.Foot_Goods_Local;
import com.valvavex.shoppingguide.model.db.Goods_Search_Hot_New;

import java.util.ArrayList;
import java.util.List;

/**
 * The local database: footprints (Foot_Goods_Local) and search history (Goods_Search_Hot_New).
 */
public class GuideDatabase extends SQLiteOpenHelper {

    private static final String NAME = "guide.db";
    private static final int VERSION = 1;
    private static final String FOOT = "Foot_Goods_Local";
    private static final String SEARCH = "Goods_Search_Hot_New";

    /**
     * Shared by every caller; it is read and replaced only inside get, which is synchronized.
     */
    private static GuideDatabase instance;

    /**
     * Held so that get can compare it with the caller's application context.
     */
    private final Context appContext;

    private GuideDatabase(Context appContext) {
        // get always passes an application context here, so the helper keeps no reference to an
        // activity.
        super(appContext, NAME, null, VERSION);
        this.appContext = appContext;
    }

    /** One instance on the application context (a new one when the application changed, as between tests). */
    public static synchronized GuideDatabase get(Context context) {
        Context app = context.getApplicationContext();
        // Compares by identity: the same Application object gets the existing helper back, and a
        // different one gets a new helper in its place.
        if (instance == null || instance.appContext != app) {
            instance = new GuideDatabase(app);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when guide.db doesn't exist yet. The AUTOINCREMENT _id grows with each insert,
        // and the readers use it to break ties.
        db.execSQL("CREATE TABLE " + FOOT + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, goods_id TEXT, title TEXT,"
                + " pic TEXT, price TEXT, coupon_value TEXT, sell_num TEXT, url TEXT, browsing_time INTEGER,"
                + " overdue INTEGER, is_video INTEGER)");
        db.execSQL("CREATE TABLE " + SEARCH + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Records a goods the user opened; an earlier row of the same goods is replaced. */
    public void addFootprint(GoodsNormalBean goods) {
        SQLiteDatabase db = getWritableDatabase();
        // Deleting first keeps one row per goods_id. For example, opening goods 7 twice leaves a
        // single row that carries the later browsing_time.
        db.delete(FOOT, "goods_id = ?", new String[]{goods.getId()});
        ContentValues values = new ContentValues();
        values.put("goods_id", goods.getId());
        values.put("title", goods.getTitle());
        values.put("pic", goods.getImage());
        values.put("price", goods.getPrice());
        values.put("coupon_value", goods.getCoupon_value());
        values.put("sell_num", goods.getSell_num());
        values.put("url", goods.getUrl());
        values.put("browsing_time", System.currentTimeMillis());
        // Each new footprint is written with overdue = 1.
        values.put("overdue", 1);
        values.put("is_video", goods.getIs_video());
        db.insert(FOOT, null, values);
    }

    /** Newest first. */
    public List<Foot_Goods_Local> getFootprints() {
        List<Foot_Goods_Local> list = new ArrayList<>();
        // Two adds in the same millisecond tie on browsing_time, so the ordering falls back to _id
        // and the later insert still comes first.
        Cursor c = getReadableDatabase().query(FOOT, null, null, null, null, null, "browsing_time DESC, _id DESC");
        try {
            while (c.moveToNext()) {
                Foot_Goods_Local foot = new Foot_Goods_Local();
                // getColumnIndexOrThrow throws IllegalArgumentException for a missing column; the
                // finally block still closes the cursor.
                foot.setGoods_id(c.getString(c.getColumnIndexOrThrow("goods_id")));
                foot.setTitle(c.getString(c.getColumnIndexOrThrow("title")));
                foot.setPic(c.getString(c.getColumnIndexOrThrow("pic")));
                foot.setPrice(c.getString(c.getColumnIndexOrThrow("price")));
                foot.setCoupon_value(c.getString(c.getColumnIndexOrThrow("coupon_value")));
                foot.setSell_num(c.getString(c.getColumnIndexOrThrow("sell_num")));
                foot.setUrl(c.getString(c.getColumnIndexOrThrow("url")));
                foot.setBrowsing_time(c.getLong(c.getColumnIndexOrThrow("browsing_time")));
                foot.setOverdue(c.getInt(c.getColumnIndexOrThrow("overdue")));
                foot.setIs_video(c.getInt(c.getColumnIndexOrThrow("is_video")));
                list.add(foot);
            }
        } finally {
            c.close();
        }
        return list;
    }

    public void clearFootprints() {
        getWritableDatabase().delete(FOOT, null, null);
    }

    /** Stores a searched word once: an earlier row of the same name is replaced, so it moves to the top. */
    public void addSearchWord(Goods_Search_Hot_New word) {
        SQLiteDatabase db = getWritableDatabase();
        // The name must match exactly, so the same word with different letter case stays as a
        // separate row.
        db.delete(SEARCH, "name = ?", new String[]{word.getName()});
        ContentValues values = new ContentValues();
        values.put("name", word.getName());
        values.put("time", System.currentTimeMillis());
        db.insert(SEARCH, null, values);
    }

    /** Newest first. */
    public List<Goods_Search_Hot_New> getSearchHistory() {
        List<Goods_Search_Hot_New> list = new ArrayList<>();
        // Same ordering rule as getFootprints; _id settles rows stamped in the same millisecond.
        Cursor c = getReadableDatabase().query(SEARCH, null, null, null, null, null, "time DESC, _id DESC");
        try {
            while (c.moveToNext()) {
                Goods_Search_Hot_New word = new Goods_Search_Hot_New();
                // Only name is restored; act and describe keep their default values.
                word.setName(c.getString(c.getColumnIndexOrThrow("name")));
                list.add(word);
            }
        } finally {
            c.close();
        }
        return list;
    }

    public void clearSearchHistory() {
        getWritableDatabase().delete(SEARCH, null, null);
    }
}
