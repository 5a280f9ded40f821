/*
 * Shows a short toast using the application Context, so callers need no Activity.
 */
package com.fenvolix.common.util;

import android.widget.Toast;

import com.fenvolix.calendar.global.App;

/**
 * Toast 提示（用 Application 的 Context，需在主线程调用）.
 */
public class ToastUtil {

    public static void showShortToast(String msg) {
        Toast.makeText(App.getApp(), msg, Toast.LENGTH_SHORT).show();
    }
}
