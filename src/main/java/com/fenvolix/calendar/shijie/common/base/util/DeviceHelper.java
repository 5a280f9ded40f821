/*
 * Gathers build values and device facts, and turns null strings from the platform into empty
 * strings.
 */
package com.fenvolix.calendar.shijie.common.base.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.fenvolix.calendar.BuildConfig;

/**
 * 设备和应用信息（版本号、渠道、机型等）。字符串都不会返回 null（检查更新时放进 ConcurrentHashMap）。
 */
public class DeviceHelper {

    /**
     * Read from BuildConfig, so the value is fixed when the app is built.
     */
    public static int getVersionCode(Context context) {
        return BuildConfig.VERSION_CODE;
    }

    public static String getVersionName(Context context) {
        return BuildConfig.VERSION_NAME;
    }

    public static String getChannel(Context context) {
        // The channel is the build flavor name, and a build without flavors gives an empty string.
        return BuildConfig.FLAVOR;
    }

    public static String getModel(Context context) {
        return nonNull(Build.MODEL);
    }

    public static String getOS(Context context) {
        return nonNull(Build.VERSION.RELEASE);
    }

    /**
     * 移动网络的类型名（如 LTE），取不到时为 "Cellular"
     */
    public static String getNetworkType() {
        // Reads the active network through the application context from GlobalApp rather than
        // through a passed context.
        ConnectivityManager manager = (ConnectivityManager) GlobalApp.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // No active network and an empty subtype name both fall back to "Cellular", so the result
        // is never empty.
        if (info == null || TextUtils.isEmpty(info.getSubtypeName())) {
            return "Cellular";
        }
        return info.getSubtypeName();
    }

    public static String getDeviceId(Context context) {
        // ANDROID_ID, or an empty string when the platform returns null.
        return nonNull(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
