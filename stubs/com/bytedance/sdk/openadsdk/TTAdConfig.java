/**
 * Stand-in for the ad SDK's TTAdConfig (a stand-in for an ad network that never has an ad): the builder takes
 * the app's settings and keeps none, as no ad is ever served.
 */
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {

    private TTAdConfig(Builder builder) {
    }

    public static class Builder {

        /**
         * The app id is ignored here; the SDK's builder keeps it and uses it to identify the app.
         */
        public Builder appId(String appId) {
            return this;
        }

        public Builder useTextureView(boolean useTextureView) {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public Builder titleBarTheme(int titleBarTheme) {
            return this;
        }

        public Builder allowShowNotify(boolean allowShowNotify) {
            return this;
        }

        public Builder allowShowPageWhenScreenLock(boolean allowShowPageWhenScreenLock) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder directDownloadNetworkType(int... networkTypes) {
            return this;
        }

        public Builder supportMultiProcess(boolean supportMultiProcess) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(this);
        }
    }
}
