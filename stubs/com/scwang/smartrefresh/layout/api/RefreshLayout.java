/** Stand-in for the SmartRefreshLayout 1.x RefreshLayout interface: what callers do with a pull-to-refresh container (replacement written from this app's callers). */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setRefreshHeader(RefreshHeader header);

    /**
     * true：刷新期间内容不响应触摸
     */
    RefreshLayout setDisableContentWhenRefresh(boolean disable);

    /**
     * 结束刷新，头部收回
     */
    RefreshLayout finishRefresh();
}
