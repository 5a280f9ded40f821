/*
 * Writes debug messages under one fixed tag; a null message is logged as the text "null".
 */
package com.fenvolix.common.util;

import android.util.Log;

/**
 * 调试日志.
 */
public class LogUtil {

    private static final String TAG = "LogUtil";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
