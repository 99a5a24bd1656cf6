package com.valvavex.shoppingguide.model.db;

/**
 * One page of the ad banner (banner/list, place "ad").
 */
public class Ad_Popularize_Data {

    private String img_url;
    private String link;

    public String getImg_url() {
        return img_url;
    }

    public String getLink() {
        return link;
    }
}
