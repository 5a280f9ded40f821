/**
 * Stand-in for the component-router library's FragmentCenter (replacement written from this app's
 * callers): keeps the hosts of the modules whose fragments are registered.
 */
package com.xiaojinzi.component.impl.fragment;

import java.util.LinkedHashSet;
import java.util.Set;

public class FragmentCenter {

    private static final FragmentCenter INSTANCE = new FragmentCenter();

    private final Set<String> hosts = new LinkedHashSet<>();

    private FragmentCenter() {
    }

    public static FragmentCenter getInstance() {
        return INSTANCE;
    }

    public synchronized void register(String host) {
        // Only the host is kept; the library registers that module's fragments here.
        hosts.add(host);
    }

    public synchronized void unregister(String host) {
        hosts.remove(host);
    }
}
