/*
 * Runs startup modules built by LaunchModuleFactory, either at once through the static
 * executeModule or deferred through an instance tied to an activity. The instance keeps the
 * activity, a NoLeakHandler and a weak reference to the window's decor view. A deferred task is
 * first posted to that view, and only when the view's queue runs it is it posted again to the
 * handler. Every module runs wrapped in RecordRunnable, so its duration is logged and any
 * throwable is caught.
 */
package com.fenvolix.calendar.shijie.common.base.launch;

import android.app.Activity;
import android.view.View;

import com.fenvolix.calendar.shijie.common.base.launch.module.LaunchModuleFactory;
import com.fenvolix.calendar.shijie.common.base.util.NoLeakHandler;

import java.lang.ref.WeakReference;

/**
 * 控制app函数启动，延时加载.
 *
 * 每个模块对应一个id，对于app的启动时机大概分为两种，一种是在appCreate中立即执行的，一种是需要在首页等到惰性加载或者空闲加载的，详细在LaunchModuleFactory中
 *
 */
public class AppLaunchManager {

    public static final int APP_ONCREATE_MODULE     = 1; //启动最早模块
    public static final int SPLASH_ONCREATE_MODULE  = 2; //开屏页创建模块

    public static final int HOME_ONCREATE_LAZY_MODULE = 4;//在首页创建后立即加载,此时无操作且视图已经绘制完成

    private NoLeakHandler mHandler;
    private Activity mActivity;
    /**
     * Weak so the manager does not keep the decor view alive; once it has been cleared,
     * addLazyTask drops tasks without running them.
     */
    private WeakReference<View> mPostView;

    /**
     * 启动的管理类,需要传递当前的activity实例，以及对应上下文的mHandler
     *
     * @param activity activity
     * @param handler handler
     */
    public AppLaunchManager(Activity activity, NoLeakHandler handler) {
        if (activity == null || handler == null) {
            throw new IllegalArgumentException("The activity and handler must not be null.");
        }
        this.mHandler = handler;
        this.mActivity = activity;
        this.mPostView = new WeakReference<View>(activity.getWindow().getDecorView());
    }

    /**
     * post to main Thread添加任务,先通过DecorView.post排队，再交给mHandler执行
     *
     * @param runnable 需要运行的任务
     */
    public void addLazyTask(final Runnable runnable) {
        if (mPostView != null && mPostView.get() != null && mHandler != null) {
            mPostView.get().post(new Runnable() {
                @Override
                public void run() {
                    mHandler.post(new RecordRunnable(runnable));
                }
            });
        }
    }

    /**
     * moduleType立即执行
     *
     * @param moduleType 模块Id
     * @param activity 启动上下文
     */
    public static void executeModule(int moduleType, Activity activity) {
        // Runs on the calling thread; an unknown moduleType makes the factory throw to the caller
        // before anything runs.
        new RecordRunnable(LaunchModuleFactory.getLaunchModule(moduleType, activity)).run();
    }


    /**
     * 需要在UI首页在onCreate中完成后立即执行的任务
     */
    public void startOnCreateLazyTasks() {
        // The activity given to the constructor is the one bound to the home module.
        addLazyTask(LaunchModuleFactory.getLaunchModule(HOME_ONCREATE_LAZY_MODULE, mActivity));
    }

}
