/*
 * Shortcut to the shared background executor; every caller gets the same fixed pool from the
 * DefaultExecutorSupplier singleton.
 */
package com.fenvolix.calendar.shijie.common.base.core;

import com.fenvolix.calendar.shijie.common.base.thread.DefaultExecutorSupplier;

import java.util.concurrent.Executor;

/**
 * 后台线程池，即 DefaultExecutorSupplier 的后台任务线程池
 */
public class ThreadPool {

    public static Executor getExecutor() {
        return DefaultExecutorSupplier.getInstance().forBackgroundTasks();
    }
}
