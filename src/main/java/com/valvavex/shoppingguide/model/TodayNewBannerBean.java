package com.valvavex.shoppingguide.model;

/**
 * One page of the new-arrivals / editor's picks banner (banner/list, place "new" / "xbtj").
 */
public class TodayNewBannerBean {

    private String image;

    public String getImage() {
        return image;
    }
}
