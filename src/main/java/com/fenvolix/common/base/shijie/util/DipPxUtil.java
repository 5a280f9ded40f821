package com.fenvolix.common.base.shijie.util;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * dp 与 px 换算（按系统屏幕密度，无需 Context）.
 */
public class DipPxUtil {

    public static float convertDpToPixel(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }
}
