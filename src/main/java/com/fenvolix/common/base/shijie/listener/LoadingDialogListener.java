/*
 * Show and hide controls for a loading dialog, optionally with given text.
 */
package com.fenvolix.common.base.shijie.listener;

/**
 * 能显示/关闭加载框的页面（BaseActivity 实现）.
 */
public interface LoadingDialogListener {

    void showLoadingDialog();

    void showLoadingDialog(String txt);

    void dismissLoadingDialog();
}
