/** Stand-in for the TwinklingRefreshLayout RefreshListenerAdapter: the refresh, load-more and finish callbacks, each empty until overridden (replacement written from this app's callers). */
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {

    /**
     * 下拉过头部高度松手
     */
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    /**
     * 在列表底部上拉过底部高度松手
     */
    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }

    /**
     * finishRefreshing() 之后头部收回完毕
     */
    public void onFinishRefresh() {
    }
}
