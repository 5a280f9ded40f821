/*
 * Wraps a single shared Gson instance and turns JSON text into an object of the given class,
 * giving null when parsing fails.
 */
package com.fenvolix.calendar.utils;

import com.google.gson.Gson;

public class GsonUtil {

    private static final Gson GSON = new Gson();

    /**
     * 解析失败返回 null
     */
    public static <T> T parseJsonToBean(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }
}
