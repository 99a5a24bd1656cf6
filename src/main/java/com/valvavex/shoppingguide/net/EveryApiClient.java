package com.valvavex.shoppingguide.net;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit service of the app's server. The system property "guide.api.base", when set
 * (tests, start command: the local stand-in server), replaces the given base url.
 */
public class EveryApiClient {

    public static final String BASE_URL = "http://api.guide.example/";

    public static EveryApiService create(String baseUrl) {
        String base = System.getProperty("guide.api.base");
        return new Retrofit.Builder()
                .baseUrl(base != null ? base : baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(EveryApiService.class);
    }
}
