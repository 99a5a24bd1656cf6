package com.valvavex.shoppingguide.model.db;

/**
 * A searched word; GuideDatabase keeps the names in the search history (act 1 = keyword search).
 */
public class Goods_Search_Hot_New {

    private int act;
    private String name;
    private String describe;

    public void setAct(int act) {
        this.act = act;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }
}
