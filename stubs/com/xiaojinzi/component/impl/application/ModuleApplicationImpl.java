/**
 * Stand-in for the component-router library's ModuleApplicationImpl (replacement written from this
 * app's callers): the base of a module's generated application class, which the module starts
 * with onCreate and stops with onDestroy under its host name.
 */
package com.xiaojinzi.component.impl.application;

import android.app.Application;

public abstract class ModuleApplicationImpl {

    /** Filled by subclasses with the module's lists; this module has none. */
    public void initList() {
    }

    public void onCreate(Application application) {
        initList();
    }

    public void onDestroy() {
    }

    public abstract String getHost();
}
