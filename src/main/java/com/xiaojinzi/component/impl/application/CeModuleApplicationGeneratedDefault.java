/*
 * Ties the module whose host is "ce" to five registries. On create it registers that host with the
 * router, service, interceptor, degrade and fragment centers, and on destroy it unregisters them
 * in the same order and then clears ClassCache. Every call uses getHost, so both phases use the
 * same key.
 */
package com.xiaojinzi.component.impl.application;

import android.app.Application;

import com.xiaojinzi.component.cache.ClassCache;
import com.xiaojinzi.component.impl.RouterCenter;
import com.xiaojinzi.component.impl.RouterDegradeCenter;
import com.xiaojinzi.component.impl.fragment.FragmentCenter;
import com.xiaojinzi.component.impl.interceptor.InterceptorCenter;
import com.xiaojinzi.component.impl.service.ServiceCenter;

public final class CeModuleApplicationGeneratedDefault extends ModuleApplicationImpl {

    public CeModuleApplicationGeneratedDefault() {
    }

    @Override
    public void initList() {
        super.initList();
    }

    @Override
    public void onCreate(Application application) {
        // The superclass handles its part of creation before the host is registered with the
        // centers.
        super.onCreate(application);
        RouterCenter.getInstance().register(getHost());
        ServiceCenter.getInstance().register(getHost());
        InterceptorCenter.getInstance().register(getHost());
        RouterDegradeCenter.getInstance().register(getHost());
        FragmentCenter.getInstance().register(getHost());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RouterCenter.getInstance().unregister(getHost());
        ServiceCenter.getInstance().unregister(getHost());
        InterceptorCenter.getInstance().unregister(getHost());
        RouterDegradeCenter.getInstance().unregister(getHost());
        FragmentCenter.getInstance().unregister(getHost());
        // The class cache is cleared only after every center has dropped this host.
        ClassCache.clear();
    }

    @Override
    public String getHost() {
        // This key must match on both sides, because it is the value passed to each register and
        // unregister call.
        return "ce";
    }

}
