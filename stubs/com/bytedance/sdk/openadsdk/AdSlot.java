/**
 * Stand-in for the ad SDK's AdSlot (a stand-in for an ad network that never has an ad): one ad request; the
 * builder takes the app's settings and keeps none, as no ad is ever served.
 */
package com.bytedance.sdk.openadsdk;

public class AdSlot {

    private AdSlot(Builder builder) {
    }

    public static class Builder {

        /**
         * The id and every other setting are dropped here; the SDK's builder keeps them for the
         * request.
         */
        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setAdCount(int adCount) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
