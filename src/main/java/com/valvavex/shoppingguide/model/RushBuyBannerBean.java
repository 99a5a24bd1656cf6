package com.valvavex.shoppingguide.model;

/**
 * One page of the rush-buy banner (banner/list, place "rush"); url is the image.
 */
public class RushBuyBannerBean {

    private String url;
    private String link;

    public String getUrl() {
        return url;
    }

    public String getLink() {
        return link;
    }
}
