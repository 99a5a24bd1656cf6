/*
 * Declares the server's endpoints as Retrofit methods that return RxJava Observables, and each
 * method takes one query map. Every answer is a BaseResponse envelope or a subclass of it; the
 * type argument only tells Gson how to read data. Five methods share banner/list and differ only
 * in the bean each entry maps to, so the place parameter a caller sends must match the method it
 * calls. YesterdayPresenter, for example, calls getTodayNewBanners with place xbtj and
 * getGoodsList with source xbtj.
 */
package com.valvavex.shoppingguide.net;

import com.valvavex.shoppingguide.model.AppConfig;
import com.valvavex.shoppingguide.model.CommonDoubleElevenBean;
import com.valvavex.shoppingguide.model.DdqBannerBean;
import com.valvavex.shoppingguide.model.GoodsNormalBean;
import com.valvavex.shoppingguide.model.RushBuyBannerBean;
import com.valvavex.shoppingguide.model.TodayNewBannerBean;
import com.valvavex.shoppingguide.model.db.Ad_Popularize_Data;
import com.valvavex.shoppingguide.model.db.Today_Classify;
import com.valvavex.shoppingguide.model.response.BaseResponse;
import com.valvavex.shoppingguide.model.response.ResponseEveryRush;
import com.valvavex.shoppingguide.model.response.ResponseEveryRushIntentData;
import com.valvavex.shoppingguide.ui.widget.tablayout.TabIndicator;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * The app's server API. Params come from EveryApiParams.build; the values are encoded.
 */
public interface EveryApiService {

    /** "" = type: "1" rushing, "2" ready. */
    @GET("every/list")
    Observable<ResponseEveryRush> getEveryRushList(@QueryMap Map<String, String> params);

    /** "" = goods id. */
    @GET("every/url")
    Observable<ResponseEveryRushIntentData> getRushIntentData(@QueryMap Map<String, String> params);

    /**
     * Each entry of data is read as a Today_Classify holding cid, name and image.
     */
    @GET("category/list")
    Observable<BaseResponse<List<Today_Classify>>> getClassifyList(@QueryMap Map<String, String> params);

    /** source, value, order, page, size. */
    @GET("goods/list")
    Observable<BaseResponse<List<GoodsNormalBean>>> getGoodsList(@QueryMap Map<String, String> params);

    /** Banners: place = new / ddq / rush / ad / double11 / xbtj (the last with getTodayNewBanners). */
    @GET("banner/list")
    Observable<BaseResponse<List<TodayNewBannerBean>>> getTodayNewBanners(@QueryMap Map<String, String> params);

    /**
     * Same endpoint as getTodayNewBanners; each entry here is read as a url and link pair.
     */
    @GET("banner/list")
    Observable<BaseResponse<List<DdqBannerBean>>> getDdqBanners(@QueryMap Map<String, String> params);

    @GET("banner/list")
    Observable<BaseResponse<List<RushBuyBannerBean>>> getRushBuyBanners(@QueryMap Map<String, String> params);

    /**
     * Each entry is read as img_url and link.
     */
    @GET("banner/list")
    Observable<BaseResponse<List<Ad_Popularize_Data>>> getAdBanners(@QueryMap Map<String, String> params);

    /**
     * Each entry keeps only image, so any link the server sends is dropped.
     */
    @GET("banner/list")
    Observable<BaseResponse<List<CommonDoubleElevenBean>>> getDoubleElevenBanners(@QueryMap Map<String, String> params);

    /** Exactly one round has current = true. */
    @GET("ddq/rounds")
    Observable<BaseResponse<List<TabIndicator>>> getRounds(@QueryMap Map<String, String> params);

    /**
     * data is a plain list of words, not beans.
     */
    @GET("search/hot")
    Observable<BaseResponse<List<String>>> getHotWords(@QueryMap Map<String, String> params);

    /** keyword: goods titles containing it (at most 10). */
    @GET("search/suggest")
    Observable<BaseResponse<List<String>>> getSuggestions(@QueryMap Map<String, String> params);

    /**
     * data is a single object, not a list.
     */
    @GET("app/config")
    Observable<BaseResponse<AppConfig>> getConfig(@QueryMap Map<String, String> params);
}
