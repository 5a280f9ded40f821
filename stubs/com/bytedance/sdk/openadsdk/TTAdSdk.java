/**
 * Stand-in for the ad SDK's TTAdSdk (a stand-in for an ad network that never has an ad): init has nothing to set up;
 * the manager it gives makes loaders that never fill.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {

    private static final TTAdManager AD_MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    /**
     * Empty here; the SDK starts itself up in init.
     */
    public static synchronized void init(Context context, TTAdConfig config) {
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }
}
