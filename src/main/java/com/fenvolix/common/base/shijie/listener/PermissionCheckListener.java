/*
 * Starts a runtime check for the given permissions and reports to the listener.
 */
package com.fenvolix.common.base.shijie.listener;

/**
 * 能申请运行时权限的页面：结果交给 listener.
 */
public interface PermissionCheckListener {

    void startPermissionCheck(PermissionListener listener, String... permissions);
}
