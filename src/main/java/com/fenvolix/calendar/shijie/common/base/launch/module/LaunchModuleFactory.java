/*
 * Maps a module id from AppLaunchManager to a new LaunchModule bound to the given activity; each
 * call builds a fresh instance.
 */
package com.fenvolix.calendar.shijie.common.base.launch.module;

import android.app.Activity;

import com.fenvolix.calendar.shijie.common.base.launch.AppLaunchManager;

/**
 * 用于获取启动模块
 *
 */
public class LaunchModuleFactory {

    public static LaunchModule getLaunchModule(int moduleType, Activity activity) {
        switch (moduleType) {
            case AppLaunchManager.APP_ONCREATE_MODULE://启动最早模块
                return new AppCreateLaunchModule(activity);
            case AppLaunchManager.SPLASH_ONCREATE_MODULE://闪屏
                return new SplashCreateModule(activity);
            case AppLaunchManager.HOME_ONCREATE_LAZY_MODULE://在首页创建后立即加载,此时无操作且视图已经绘制完成
                return new HomeCreateLazyLaunchModule(activity);
            default:
                // Any other id, such as 3, is rejected with an exception rather than returning a
                // null module.
                throw new IllegalArgumentException("not module of value: " + moduleType);
        }
    }
}
