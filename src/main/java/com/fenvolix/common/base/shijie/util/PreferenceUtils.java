/*
 * Thin wrappers that read and write typed values in the app's default SharedPreferences.
 */
package com.fenvolix.common.base.shijie.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 应用的 SharedPreferences（默认文件 &lt;包名&gt;_preferences）；SpUtil 也读这里.
 */
public class PreferenceUtils {

    private static SharedPreferences getPreferences(Context context) {
        // Uses the application context, so every caller reaches the same file whatever Context it
        // passes.
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static int getInt(Context context, String key, int defValue) {
        return getPreferences(context).getInt(key, defValue);
    }

    public static void setInt(Context context, String key, int value) {
        // apply updates memory at once and writes to disk in the background, so a get right after
        // already sees the value.
        getPreferences(context).edit().putInt(key, value).apply();
    }

    /**
     * 未保存过时为 false
     */
    public static boolean getBoolean(Context context, String key) {
        return getPreferences(context).getBoolean(key, false);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        // Reading a key stored with another type, for example setInt followed by getString, throws
        // ClassCastException from SharedPreferences.
        return getPreferences(context).getString(key, defValue);
    }

    public static void setString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }
}
