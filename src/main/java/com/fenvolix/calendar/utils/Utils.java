/*
 * Small shared helpers that turn null into an empty string, convert dp to pixels, and build the
 * two weather request URLs from ApiService.BASE_URL with the city name URL-encoded as UTF-8.
 */
package com.fenvolix.calendar.utils;

import android.content.Context;

import com.fenvolix.common.api.ApiService;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class Utils {

    /**
     * null 显示为 ""
     */
    public static String StringFormat(String str) {
        return str == null ? "" : str;
    }

    public static int dp2px(Context context, int dp) {
        // Adding 0.5 before truncation rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 is 27.5, which gives 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 当天天气（逐小时、指数）的完整地址
     */
    public static String getWeather(String city) {
        return ApiService.BASE_URL + "weather/now?city=" + encode(city);
    }

    /**
     * 15天天气的完整地址
     */
    public static String getFifteenWeather(String city) {
        return ApiService.BASE_URL + "weather/fifteen?city=" + encode(city);
    }

    private static String encode(String city) {
        try {
            // A null city becomes "" first. URLEncoder turns spaces into "+" and non-ASCII
            // characters into UTF-8 percent escapes. Every Java platform must support UTF-8, so
            // the catch branch is not reached in practice.
            return URLEncoder.encode(StringFormat(city), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
