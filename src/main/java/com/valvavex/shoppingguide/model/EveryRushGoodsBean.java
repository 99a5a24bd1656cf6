/*
 * Carries one every-rush goods entry. The fields from id through server_time are filled only by
 * Gson, have no setters and stay read-only. rushRoundTag, countTime and countTag have setters and
 * are filled later on the client. Until those are set they read back as null, 0 and 0, so code
 * that reads them must run after whatever sets them.
 */
package com.valvavex.shoppingguide.model;

/**
 * One goods of the every-rush lists (every/list).
 * start_time is "yyyy-MM-dd HH:mm:ss", server_time epoch seconds; rushRoundTag ("HH:mm"),
 * countTime (seconds to the start) and countTag are set on the client.
 */
public class EveryRushGoodsBean {

    private String id;
    private String name;
    private String pic_url;
    private String activity_type;
    private String yijuhua;
    private String hd_leixing;
    private String substract;
    private String sale_price;
    private String item_sold_num;
    private String start_time;
    /**
     * A long, so a missing key reads back as 0 rather than null.
     */
    private long server_time;

    // set on the client
    private String rushRoundTag;
    /**
     * The value is in seconds, while start_time is a text stamp and server_time is epoch seconds,
     * so both must be in the same unit before they are subtracted.
     */
    private long countTime;
    private int countTag;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getActivity_type() {
        return activity_type;
    }

    public String getYijuhua() {
        return yijuhua;
    }

    public String getHd_leixing() {
        return hd_leixing;
    }

    public String getSubstract() {
        return substract;
    }

    public String getSale_price() {
        return sale_price;
    }

    public String getItem_sold_num() {
        return item_sold_num;
    }

    public String getStart_time() {
        return start_time;
    }

    public long getServer_time() {
        return server_time;
    }

    public String getRushRoundTag() {
        return rushRoundTag;
    }

    public void setRushRoundTag(String rushRoundTag) {
        this.rushRoundTag = rushRoundTag;
    }

    public long getCountTime() {
        return countTime;
    }

    public void setCountTime(long countTime) {
        this.countTime = countTime;
    }

    public int getCountTag() {
        return countTag;
    }

    public void setCountTag(int countTag) {
        this.countTag = countTag;
    }
}
