/*
 * Routes registration, unregistration and posting of events through the single RxBus.get() bus, so
 * every caller shares one bus.
 */
package com.fenvolix.common.util;

import com.hwangjr.rxbus.RxBus;

/**
 * 事件总线（hwangjr RxBus，订阅方法用 com.hwangjr.rxbus.annotation.Subscribe）.
 * 没有订阅方法的对象也可以注册/注销，RxBus 此时什么也不做.
 */
public class RxBusUtil {

    public static void register(Object object) {
        RxBus.get().register(object);
    }

    public static void unRegister(Object object) {
        RxBus.get().unregister(object);
    }

    public static void postEvent(Object event) {
        RxBus.get().post(event);
    }
}
