package com.valvavex.shoppingguide.model.db;

/**
 * A goods category (server JSON of category/list): id, name and header image.
 */
public class Today_Classify {

    private String cid;
    private String name;
    private String image;

    public String getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
