/*
 * Keeps one process-wide queue of dialog requests that stays idle until exactly the number
 * announced by init has been added. Reaching that count sorts the queue and runs the first
 * request, and each later call to next() runs one more. Every callback therefore has to end with a
 * call to next(), or the requests after it never run.
 */
package com.fenvolix.calendar.shijie.common.base.dialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 首页弹窗排队：init(总数) 后逐个 add，凑齐总数后按优先级（数字小的先）执行第一个请求；
 * 每个请求处理完（弹窗关掉或不需要弹）调用 next() 执行下一个。
 */
public class DialogPriorityManager {

    public interface RequestDialogCallBack {
        void request();
    }

    private static volatile DialogPriorityManager sInstance;

    private final List<Request> mRequests = new ArrayList<>();
    private int mTotal;
    /**
     * Index of the next request to run; it only grows until init resets it.
     */
    private int mNextIndex;

    public static DialogPriorityManager getInstance() {
        if (sInstance == null) {
            synchronized (DialogPriorityManager.class) {
                if (sInstance == null) {
                    sInstance = new DialogPriorityManager();
                }
            }
        }
        return sInstance;
    }

    public synchronized void init(int total) {
        mTotal = total;
        mRequests.clear();
        mNextIndex = 0;
    }

    public void add(RequestDialogCallBack callBack, int priority) {
        boolean start;
        synchronized (this) {
            mRequests.add(new Request(callBack, priority));
            // After init(3), the third add makes the size 3 and starts the run; a fourth add does
            // not start it again.
            start = mRequests.size() == mTotal;
            if (start) {
                // 稳定排序，同优先级按添加顺序
                Collections.sort(mRequests, (a, b) -> Integer.compare(a.priority, b.priority));
            }
        }
        if (start) {
            next();
        }
    }

    /**
     * 执行下一个请求，全部执行过后不再做事
     */
    public void next() {
        Request request;
        synchronized (this) {
            if (mRequests.size() < mTotal || mNextIndex >= mRequests.size()) {
                return;
            }
            request = mRequests.get(mNextIndex++);
        }
        // Called after the lock is released, so the callback does not hold it, even when it calls
        // next() again straight away.
        request.callBack.request();
    }

    private static class Request {
        final RequestDialogCallBack callBack;
        final int priority;

        Request(RequestDialogCallBack callBack, int priority) {
            this.callBack = callBack;
            this.priority = priority;
        }
    }
}
