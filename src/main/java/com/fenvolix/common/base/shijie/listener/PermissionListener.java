package com.fenvolix.common.base.shijie.listener;

/**
 * 权限申请的结果.
 */
public interface PermissionListener {

    /**
     * 全部已授予
     */
    void execute();

    /**
     * 被拒绝
     */
    void showDenied();

    /**
     * 被拒绝且勾选了不再询问
     */
    void showNeverAsk();
}
