/**
 * Stand-in for the ad SDK's TTAdConstant (a stand-in for an ad network that never has an ad): the constants the app passes
 * to the config and compares with.
 */
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {

    public static final int TITLE_BAR_THEME_DARK = 1;

    public static final int NETWORK_STATE_3G = 3;
    public static final int NETWORK_STATE_WIFI = 4;

    public static final int INTERACTION_TYPE_DOWNLOAD = 4;

    private TTAdConstant() {
    }
}
