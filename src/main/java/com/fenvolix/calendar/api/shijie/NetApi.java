/*
 * Declares the app endpoints for config, update check and ad lookup as Retrofit calls. Every path
 * starts with "/", so Retrofit resolves it from the host root and drops any path in the base URL.
 * The config response comes back as an untyped key/value map.
 */
package com.fenvolix.calendar.api.shijie;

import com.fenvolix.calendar.api.shijie.data.AdEyeResponse;
import com.fenvolix.calendar.api.shijie.data.AdResponse;
import com.fenvolix.calendar.shijie.common.base.update.UpdateResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface NetApi {

    @GET("/app/config")
    Observable<Map<String, Object>> config();

    @FormUrlEncoded
    @POST("/app/android/check_app_update")
    Observable<UpdateResponse> checkAppUpdate(@Field("app_info") String app_info);

    /**
     * NativeExpressAdsUtility.loadBannerAds passes its callPosition here as ad_scene.
     */
    @FormUrlEncoded
    @POST("/ad/new_ad")
    Observable<AdResponse> getAd(@Field("ad_scene") String ad_scene);

    @FormUrlEncoded
    @POST("/ad/eye/app_start")
    Observable<AdEyeResponse> getEyeAppStartAd(@Field("ad_scene") String ad_scene);

}
