/*
 * Logs any app exception at error level, with its stack trace, under one fixed tag.
 */
package com.fenvolix.calendar.shijie.common.base.util;

import android.util.Log;

/**
 * app 内部异常的统一处理：记日志
 */
public class HandlerExceptionUtils {

    private static final String TAG = "HandlerException";

    public static void handleException(Exception exception) {
        Log.e(TAG, "app exception", exception);
    }
}
