/**
 * Stand-in for the component-router library's ServiceCenter (replacement written from this app's
 * callers): keeps the hosts of the modules whose services are registered.
 */
package com.xiaojinzi.component.impl.service;

import java.util.LinkedHashSet;
import java.util.Set;

public class ServiceCenter {

    private static final ServiceCenter INSTANCE = new ServiceCenter();

    private final Set<String> hosts = new LinkedHashSet<>();

    private ServiceCenter() {
    }

    public static ServiceCenter getInstance() {
        return INSTANCE;
    }

    public synchronized void register(String host) {
        // Only the host is kept; the library registers that module's services here.
        hosts.add(host);
    }

    public synchronized void unregister(String host) {
        hosts.remove(host);
    }
}
