/*
 * Lazily creates one shared pair of executors, using double-checked locking on a volatile field: a
 * fixed pool for background work and a main-thread executor backed by a Handler.
 */
package com.fenvolix.calendar.shijie.common.base.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程池：后台任务和主线程任务
 */
public class DefaultExecutorSupplier {

    private static volatile DefaultExecutorSupplier sInstance;

    private final ExecutorService mBackgroundTasks;
    private final Executor mMainThreadTasks;

    private DefaultExecutorSupplier() {
        // Uses at least two threads and otherwise one per core, so a quad-core device gets four.
        int threads = Math.max(2, Runtime.getRuntime().availableProcessors());
        mBackgroundTasks = Executors.newFixedThreadPool(threads, runnable -> {
            Thread thread = new Thread(runnable, "background-task");
            // Daemon threads do not keep the JVM alive, and all of them share one name.
            thread.setDaemon(true);
            return thread;
        });
        final Handler handler = new Handler(Looper.getMainLooper());
        // Each execute posts the runnable to the main Looper's queue, so it runs later on the UI
        // thread and never inline.
        mMainThreadTasks = handler::post;
    }

    public static DefaultExecutorSupplier getInstance() {
        if (sInstance == null) {
            synchronized (DefaultExecutorSupplier.class) {
                if (sInstance == null) {
                    sInstance = new DefaultExecutorSupplier();
                }
            }
        }
        return sInstance;
    }

    public Executor forBackgroundTasks() {
        return mBackgroundTasks;
    }

    public Executor forMainThreadTasks() {
        return mMainThreadTasks;
    }
}
