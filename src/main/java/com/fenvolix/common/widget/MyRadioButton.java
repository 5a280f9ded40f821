/*
 * A RadioButton subclass that adds no behaviour; its three constructors pass straight to
 * RadioButton's, so it can be built from code or inflated from layouts.
 */
package com.fenvolix.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * 首页底部 tab 的 RadioButton.
 */
public class MyRadioButton extends RadioButton {

    public MyRadioButton(Context context) {
        super(context);
    }

    public MyRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
