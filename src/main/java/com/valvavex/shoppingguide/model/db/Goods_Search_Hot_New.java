package com.valvavex.shoppingguide.model.db;

/**
 * A searched word; stored in the search history of GuideDatabase (act 1 = keyword search).
 * time is set by the database (epoch milliseconds).
 */
public class Goods_Search_Hot_New {

    private int act;
    private String name;
    private String describe;
    private long time;

    public int getAct() {
        return act;
    }

    public void setAct(int act) {
        this.act = act;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
