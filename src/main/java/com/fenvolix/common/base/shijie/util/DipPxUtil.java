package com.fenvolix.common.base.shijie.util;

import com.fenvolix.calendar.global.App;
import com.fenvolix.calendar.utils.Utils;

/**
 * dp 与 px 换算（按应用的屏幕密度，同 Utils.dp2px，无需传 Context）.
 */
public class DipPxUtil {

    public static float convertDpToPixel(float dp) {
        // dp is truncated to int first, so 1.5f converts as 1.
        return Utils.dp2px(App.getApp(), (int) dp);
    }
}
