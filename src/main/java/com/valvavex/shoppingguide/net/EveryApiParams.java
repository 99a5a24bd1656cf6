package com.valvavex.shoppingguide.net;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Base64;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * Request parameters: every value is encoded (URL-safe Base64 of its UTF-8 bytes), and build adds
 * the plain "app_version".
 */
public class EveryApiParams {

    public static String encode(String value) {
        return Base64.encodeToString(value.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP | Base64.URL_SAFE);
    }

    public static Map<String, String> build(Map<String, String> map, Context context) {
        Map<String, String> params = new HashMap<>(map);
        String version = null;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // a null value would make Retrofit reject the whole map
        params.put("app_version", version != null ? version : "");
        return params;
    }
}
