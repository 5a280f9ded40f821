/**
 * Stand-in for the component-router library's InterceptorCenter (replacement written from this app's
 * callers): keeps the hosts of the modules whose interceptors are registered.
 */
package com.xiaojinzi.component.impl.interceptor;

import java.util.LinkedHashSet;
import java.util.Set;

public class InterceptorCenter {

    private static final InterceptorCenter INSTANCE = new InterceptorCenter();

    private final Set<String> hosts = new LinkedHashSet<>();

    private InterceptorCenter() {
    }

    public static InterceptorCenter getInstance() {
        return INSTANCE;
    }

    public synchronized void register(String host) {
        // Only the host is kept; the library registers that module's interceptors here.
        hosts.add(host);
    }

    public synchronized void unregister(String host) {
        hosts.remove(host);
    }
}
