/*
 * Holds one goods entry that Gson reads from goods/list; it has getters only.
 * GuideDatabase.addFootprint copies id, title, image (stored as pic), price, coupon_value,
 * sell_num, url and is_video into a footprint row. is_tmall and cid are not stored there. is_tmall
 * and is_video are ints, so missing keys read back as 0.
 */
package com.valvavex.shoppingguide.model;

/**
 * One goods of the goods lists (server JSON of goods/list).
 */
public class GoodsNormalBean {

    private String id;
    private String title;
    private String image;
    private String price;
    private String coupon_value;
    private String sell_num;
    private int is_tmall;
    private int is_video;
    private String url;
    private String cid;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }

    public String getCoupon_value() {
        return coupon_value;
    }

    public String getSell_num() {
        return sell_num;
    }

    public int getIs_tmall() {
        return is_tmall;
    }

    public int getIs_video() {
        return is_video;
    }

    public String getUrl() {
        return url;
    }

    public String getCid() {
        return cid;
    }
}
