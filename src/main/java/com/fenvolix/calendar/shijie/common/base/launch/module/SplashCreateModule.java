/*
 * Launch module that LaunchModuleFactory builds for SPLASH_ONCREATE_MODULE, the splash-screen
 * stage.
 */
package com.fenvolix.calendar.shijie.common.base.launch.module;

import android.app.Activity;

/**
 * 开屏页面启动的模块
 *
 */
public class SplashCreateModule extends LaunchModule {
    private static final String TAG = "SplashCreateModule";

    public SplashCreateModule(Activity activity) {
        super(activity);
    }

    @Override
    public void launch(Activity activity) {

    }
}
