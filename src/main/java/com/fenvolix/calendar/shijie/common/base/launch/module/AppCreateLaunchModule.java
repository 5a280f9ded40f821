/*
 * Launch module that LaunchModuleFactory builds for APP_ONCREATE_MODULE, the earliest startup
 * stage.
 */
package com.fenvolix.calendar.shijie.common.base.launch.module;

import android.app.Activity;

/**
 * app启动的模块任务
 *
 */
public class AppCreateLaunchModule extends LaunchModule {
    private static final String TAG = "AppCreateLaunchModule";

    public AppCreateLaunchModule(Activity activity) {
        super(activity);
    }

    @Override
    public void launch(Activity activity) {

    }
}
