/*
 * Launch module for the home-screen lazy stage, built by the factory for
 * HOME_ONCREATE_LAZY_MODULE; launch hands its work to the shared ThreadPool executor so the
 * calling thread is not held.
 */
package com.fenvolix.calendar.shijie.common.base.launch.module;

import android.app.Activity;

import com.fenvolix.calendar.shijie.common.base.core.ThreadPool;

/**
 * 首页创建后，延时加载.
 */
public class HomeCreateLazyLaunchModule extends LaunchModule {
    private static final String TAG = "HomeCreateLazyLaunchModule";

    public HomeCreateLazyLaunchModule(Activity activity) {
        super(activity);
    }

    @Override
    public void launch(Activity activity) {
        ThreadPool.getExecutor().execute(new Runnable() {
            @Override
            public void run() {

            }
        });
    }
}
