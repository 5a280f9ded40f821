/*
 * Hides the soft keyboard of one Activity; each getInstances call wraps the given Activity in a
 * new object.
 */
package com.fenvolix.common.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘.
 */
public class InputManagerUtil {

    private final Activity activity;

    private InputManagerUtil(Activity activity) {
        this.activity = activity;
    }

    public static InputManagerUtil getInstances(Activity activity) {
        return new InputManagerUtil(activity);
    }

    /**
     * 收起当前页面的软键盘
     */
    public void hideALlSoftInput() {
        View view = activity.getCurrentFocus();
        // With nothing focused, the decor view's window token still names this Activity's window,
        // so the keyboard can still be hidden.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
