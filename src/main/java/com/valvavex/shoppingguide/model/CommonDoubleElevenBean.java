package com.valvavex.shoppingguide.model;

/**
 * One page of the double-eleven banner (banner/list, place "double11").
 */
public class CommonDoubleElevenBean {

    private String image;
    private String link;

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }
}
