/*
 * Reports the active network as one of three int codes read from ConnectivityManager.
 */
package com.fenvolix.calendar.shijie.common.base.config;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtils {

    private static final int NETWORK_NONE = 0;
    private static final int NETWORK_WIFI = 1;
    private static final int NETWORK_MOBILE = 2;

    /**
     * 当前网络类型：0 无网络，1 Wi-Fi，2 移动网络（及其他）
     *
     * @param checkConnected true 时只认已连上的网络
     */
    public static int checkNetworkType(Context context, boolean checkConnected) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as none.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // With checkConnected false, a network that is still connecting counts by its type.
        if (info == null || (checkConnected && !info.isConnected())) {
            return NETWORK_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_WIFI;
        }
        // Any type other than Wi-Fi, Ethernet for example, lands here.
        return NETWORK_MOBILE;
    }
}
