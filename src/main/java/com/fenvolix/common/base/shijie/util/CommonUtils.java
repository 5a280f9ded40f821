/*
 * Reads the current screen size in pixels from the display metrics of the Context's resources.
 */
package com.fenvolix.common.base.shijie.util;

import android.content.Context;

/**
 * 屏幕尺寸.
 */
public class CommonUtils {

    /**
     * 屏幕宽度 px
     */
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕高度 px
     */
    public static int getHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
