/*
 * Holds the settings object that Gson reads from the data of app/config: the hot-search hint, the
 * floating ad image and link, several page URLs, version text and share text. It has getters only,
 * so its values are fixed once parsed. Any key the server leaves out reads back as null, so
 * callers must check for null before using a value.
 */
package com.valvavex.shoppingguide.model;

/**
 * The app settings of app/config: the hot-search hint, the floating ad and the web pages' urls.
 */
public class AppConfig {

    private String hot_search;
    private String float_ad_image;
    private String float_ad_link;
    private String editor_say_url;
    private String suggest_url;
    private String service_url;
    private String about_url;
    private String cart_url;
    private String order_url;
    private String logistics_url;
    private String after_sale_url;
    /**
     * version_name is a String taken from the server, not from the installed package.
     */
    private String version_name;
    private String version_remark;
    private String share_text;

    public String getHot_search() {
        return hot_search;
    }

    public String getFloat_ad_image() {
        return float_ad_image;
    }

    public String getFloat_ad_link() {
        return float_ad_link;
    }

    public String getEditor_say_url() {
        return editor_say_url;
    }

    public String getSuggest_url() {
        return suggest_url;
    }

    public String getService_url() {
        return service_url;
    }

    public String getAbout_url() {
        return about_url;
    }

    public String getCart_url() {
        return cart_url;
    }

    public String getOrder_url() {
        return order_url;
    }

    public String getLogistics_url() {
        return logistics_url;
    }

    public String getAfter_sale_url() {
        return after_sale_url;
    }

    public String getVersion_name() {
        return version_name;
    }

    public String getVersion_remark() {
        return version_remark;
    }

    public String getShare_text() {
        return share_text;
    }
}
