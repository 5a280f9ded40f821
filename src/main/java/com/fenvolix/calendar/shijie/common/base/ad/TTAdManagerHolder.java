/*
 * Sets up the ad SDK once per process from static state. setAppId and setDebug store values, and
 * init builds a TTAdConfig from them and calls TTAdSdk.init only the first time. The setters must
 * therefore run before init. get fails until init has run. initToutiaoAdSDK runs these steps in
 * order and stores an ad loader in GlobalApp. initToutiaoAdSDKFromConfig takes the encoded id and
 * the debug flag from ConfigManager and passes them on.
 */
package com.fenvolix.calendar.shijie.common.base.ad;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.fenvolix.calendar.R;
import com.fenvolix.calendar.global.App;
import com.fenvolix.calendar.shijie.common.base.config.ConfigManager;
import com.fenvolix.calendar.shijie.common.base.util.GlobalApp;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;

public class TTAdManagerHolder {

    /**
     * Set to true by the first init and never reset, so setAppId or setDebug calls made later do
     * not reach the SDK.
     */
    private static boolean sInit;

    private static String mAppId = "YOUR_TT_APP_ID";

    private static boolean isDebug = false;


    public static void setAppId(String appId) {
        mAppId = appId;
    }

    public static void setDebug(boolean debug){
        isDebug = debug;
    }

    /**
     * Throws instead of returning a manager that is not ready. Callers must call init first, or
     * check isInit.
     */
    public static TTAdManager get() {
        if (!sInit) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }

    public static boolean isInit(){
        return sInit;
    }

    public static void init(@NonNull Context context) {
        doInit(context);
    }

    private static void doInit(@NonNull Context context) {
        // The second and later calls return without touching the SDK, even with another context or
        // app id.
        if (!sInit) {
            TTAdSdk.init(context, buildConfig(context));
            sInit = true;
        }
    }

    private static TTAdConfig buildConfig(@NonNull Context context) {
        // The app id and debug flag are read when the config is built, so the values in effect at
        // the first init are the ones the SDK keeps.
        return new TTAdConfig.Builder()
                .appId(mAppId)
                .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                .appName(context.getString(R.string.app_name))
                .titleBarTheme(TTAdConstant.TITLE_BAR_THEME_DARK) //落地页主题
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                .debug(isDebug) //测试阶段打开，可以通过日志排查问题
                .directDownloadNetworkType(TTAdConstant.NETWORK_STATE_WIFI, TTAdConstant.NETWORK_STATE_3G) //允许直接下载的网络状态集合
                .supportMultiProcess(false) //是否支持多进程
                .build();
    }

    /**
     * 初始化头条广告
     * @param app_id 应用ID
     * @param is_debug 是否调试模式
     */
    public static void initToutiaoAdSDK(String app_id,boolean is_debug){
        setAppId(app_id);
        setDebug(is_debug);
        TTAdManagerHolder.init(App.getApp());
        // Both init and the ad loader use the application context rather than an activity.
        TTAdNative ttAdNative = TTAdManagerHolder.get().createAdNative(App.getApp());
        GlobalApp.getInstance().mTTAdNative = ttAdNative;
    }

    /**
     * 从配置文件中读取并初始化头条SDK
     */
    public static void initToutiaoAdSDKFromConfig(){
        // If nothing has been fetched yet, getConfig loads the map from the cached file.
        Map configMap = ConfigManager.getInstance().getConfig();
        String adSign = ConfigManager.getInstance().configStringForKey("ad_sign");
        // A missing or unconvertible ad_is_debug value gives false.
        boolean adIsDebug = MapUtils.getBoolean(configMap, "ad_is_debug", false);
        // If ad_sign is missing or empty, the SDK is not initialized at all and get keeps
        // throwing.
        if(!TextUtils.isEmpty(adSign)) {
            try {
                // 配置中的 app id 经过 Base64 编码并混入了 "ZLL"
                String AD_APPID = new String(Base64.decode(adSign.getBytes("UTF-8"), Base64.DEFAULT)).replace("ZLL", "");
                Log.d("appid: ", AD_APPID);
                initToutiaoAdSDK(AD_APPID, adIsDebug);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

    }

    public static void initNetAdSDK(String app_id,boolean is_debug){
    }




}
