package com.valvavex.shoppingguide.model;

/**
 * One page of the double-eleven banner (banner/list, place "double11").
 */
public class CommonDoubleElevenBean {

    private String image;

    public String getImage() {
        return image;
    }
}
