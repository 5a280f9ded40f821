/*
 * Base of each startup module: it keeps the activity given at construction and, when run as a
 * Runnable, passes it to launch.
 */
package com.fenvolix.calendar.shijie.common.base.launch.module;

import android.app.Activity;

/**
 * 基本的任务
 */
public abstract class LaunchModule implements Runnable {

    private Activity mActivity;

    public LaunchModule(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public void run() {
        launch(mActivity);
    }

    /**
     * 自己的任务模块
     *
     * @param activity 上下文
     */
    public abstract void launch(Activity activity);
}
