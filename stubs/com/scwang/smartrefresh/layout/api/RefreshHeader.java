/** Stand-in for the SmartRefreshLayout 1.x RefreshHeader: the view shown above the content while it is pulled down and refreshing (replacement written from this app's callers). */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {

    /**
     * 放进 RefreshLayout 顶部的 View
     */
    View getView();

    /**
     * 手指下拉中，percent = 下拉距离 / 头部高度，到 1 松手就刷新
     */
    void onPulling(float percent);

    /**
     * 开始刷新
     */
    void onRefreshing();

    /**
     * 刷新结束，头部收回
     */
    void onFinish();
}
