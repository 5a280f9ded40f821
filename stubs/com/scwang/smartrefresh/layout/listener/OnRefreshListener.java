/** Stand-in for the SmartRefreshLayout 1.x OnRefreshListener: told when a pull down starts a refresh (replacement written from this app's callers). */
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
