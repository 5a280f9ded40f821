/*
 * Reads saved strings through PreferenceUtils with the application Context, falling back to an
 * empty string; getUserId reads the "userId" key.
 */
package com.fenvolix.common.util;

import com.fenvolix.calendar.global.App;
import com.fenvolix.common.base.shijie.util.PreferenceUtils;

/**
 * 按 key 读取应用保存的字符串（与 PreferenceUtils 同一存储）.
 */
public class SpUtil {

    /**
     * 未保存过时返回 ""
     */
    public static String getValue(String key) {
        return PreferenceUtils.getString(App.getApp(), key, "");
    }

    public static String getUserId() {
        return getValue("userId");
    }
}
