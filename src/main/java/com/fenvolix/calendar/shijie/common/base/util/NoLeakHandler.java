/*
 * Binds a Handler to the main looper, so its messages and runnables run on the UI thread whichever
 * thread created it.
 */
package com.fenvolix.calendar.shijie.common.base.util;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程 Handler，不持有外部对象（非匿名内部类），避免泄漏
 */
public class NoLeakHandler extends Handler {

    public NoLeakHandler() {
        super(Looper.getMainLooper());
    }
}
