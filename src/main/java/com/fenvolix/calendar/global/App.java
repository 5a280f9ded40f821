/*
 * Keeps a static handle to the Application and a weak reference to the newest created or resumed
 * Activity, and getCurrentContext falls back from that Activity to the Application. onCreate sets
 * both up before it runs the earliest launch module and initializes ARouter. The static getters
 * are therefore meaningful only once onCreate has run.
 */
package com.fenvolix.calendar.global;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvolix.calendar.BuildConfig;
import com.fenvolix.calendar.shijie.common.base.launch.AppLaunchManager;

import java.lang.ref.WeakReference;

/**
 * Application：记录当前的 Activity（最近创建或回到前台的那个），启动时执行最早的启动模块并初始化 ARouter。
 */
public class App extends Application {

    private static App sApp;
    /**
     * Weak so that a finished Activity can still be garbage collected; get() may return null even
     * while the reference itself is set.
     */
    private static WeakReference<Activity> sCurrentActivity;

    public static App getApp() {
        return sApp;
    }

    /**
     * 当前 Activity，没有时为 null
     */
    public static Activity getCurrentActivity() {
        return sCurrentActivity == null ? null : sCurrentActivity.get();
    }

    /**
     * 当前 Activity，没有时为 Application
     */
    public static Context getCurrentContext() {
        Activity activity = getCurrentActivity();
        return activity != null ? activity : sApp;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sApp = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                sCurrentActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Resume also updates the reference, so returning to an older Activity from the
                // back stack makes that one current again.
                sCurrentActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Cleared only when the destroyed Activity is the current one; destroying a
                // background Activity leaves the reference alone.
                if (getCurrentActivity() == activity) {
                    sCurrentActivity = null;
                }
            }
        });

        //启动最早模块，在 appCreate 中立即执行
        AppLaunchManager.executeModule(AppLaunchManager.APP_ONCREATE_MODULE, null);

        // Logging and debug mode are switched on before init, and only in debug builds.
        if (BuildConfig.DEBUG) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        ARouter.init(this);
    }
}
