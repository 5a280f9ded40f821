/*
 * Shows a short toast by passing the message straight to ToastUtil.showShortToast.
 */
package com.fenvolix.common.base.shijie.util;

import com.fenvolix.common.util.ToastUtil;

/**
 * 短提示，同 ToastUtil.showShortToast.
 */
public class ToastHelper {

    public static void showToast(String msg) {
        ToastUtil.showShortToast(msg);
    }
}
