/*
 * Wraps a startup task and logs its start and its elapsed wall-clock milliseconds under the task's
 * simple class name. Any throwable is printed and swallowed, so one failing module does not stop
 * its caller.
 */
package com.fenvolix.calendar.shijie.common.base.launch;

import android.util.Log;

/**
 * 用于统计单个模块启动
 *
 */
public class RecordRunnable implements Runnable {
    private Runnable runnable;

    public RecordRunnable(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        try {
            Log.e(runnable.getClass().getSimpleName(), "launch_monitor start ");
            long startTime = System.currentTimeMillis();
            runnable.run();
            long endTime = System.currentTimeMillis();
            // Only reached when the task returns normally.
            addEvent(runnable.getClass().getSimpleName(), endTime - startTime);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void addEvent(String key, long value) {
        Log.e(runnable.getClass().getSimpleName(), "launch_monitor runTime :" + value);
    }
}
