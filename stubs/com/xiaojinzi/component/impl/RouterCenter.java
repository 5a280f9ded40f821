/**
 * Stand-in for the component-router library's RouterCenter (replacement written from this app's
 * callers): keeps the hosts of the modules whose routes are registered.
 */
package com.xiaojinzi.component.impl;

import java.util.LinkedHashSet;
import java.util.Set;

public class RouterCenter {

    private static final RouterCenter INSTANCE = new RouterCenter();

    private final Set<String> hosts = new LinkedHashSet<>();

    private RouterCenter() {
    }

    public static RouterCenter getInstance() {
        return INSTANCE;
    }

    public synchronized void register(String host) {
        // Only the host is kept; the library registers that module's routes here.
        hosts.add(host);
    }

    public synchronized void unregister(String host) {
        hosts.remove(host);
    }
}
