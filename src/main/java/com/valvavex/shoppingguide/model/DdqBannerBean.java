package com.valvavex.shoppingguide.model;

/**
 * One page of the DDQ banner (banner/list, place "ddq"); url is the image.
 */
public class DdqBannerBean {

    private String url;
    private String link;

    public String getUrl() {
        return url;
    }

    public String getLink() {
        return link;
    }
}
