/**
 * Stand-in for the ad SDK's TTAdManager (a stand-in for an ad network that never has an ad).
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
