/*
 * A TextView that adds setDrawableLeft for setting or clearing its left compound drawable by
 * resource id.
 */
package com.fenvolix.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView，可在代码中设置左侧图标.
 */
public class MyTextView extends TextView {

    public MyTextView(Context context) {
        super(context);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param drawableRes 图标资源 id，0 为去掉图标
     */
    public void setDrawableLeft(int drawableRes) {
        // Top, right and bottom get 0, so any drawables there are removed; the left drawable keeps
        // its intrinsic size.
        setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
    }
}
