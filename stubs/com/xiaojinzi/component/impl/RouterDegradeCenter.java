/**
 * Stand-in for the component-router library's RouterDegradeCenter (replacement written from this app's
 * callers): keeps the hosts of the modules whose degrades are registered.
 */
package com.xiaojinzi.component.impl;

import java.util.LinkedHashSet;
import java.util.Set;

public class RouterDegradeCenter {

    private static final RouterDegradeCenter INSTANCE = new RouterDegradeCenter();

    private final Set<String> hosts = new LinkedHashSet<>();

    private RouterDegradeCenter() {
    }

    public static RouterDegradeCenter getInstance() {
        return INSTANCE;
    }

    public synchronized void register(String host) {
        // Only the host is kept; the library registers that module's degrades here.
        hosts.add(host);
    }

    public synchronized void unregister(String host) {
        hosts.remove(host);
    }
}
