/*
 * Forwards each message, on the main looper, to a listener held only through a weak reference.
 * Once the listener is garbage-collected, handleMessage finds null and drops the message, so
 * messages waiting in the queue do not keep the listener alive.
 */
package com.fenvolix.calendar.shijie.common.base.util.ad;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 主线程 Handler，只弱引用处理消息的对象，对象被回收后消息丢弃
 */
public class WeakHandler extends Handler {

    public interface IHandler {
        void handleMsg(Message msg);
    }

    private final WeakReference<IHandler> mRef;

    public WeakHandler(IHandler handler) {
        super(Looper.getMainLooper());
        mRef = new WeakReference<>(handler);
    }

    @Override
    public void handleMessage(Message msg) {
        IHandler handler = mRef.get();
        if (handler != null) {
            handler.handleMsg(msg);
        }
    }
}
