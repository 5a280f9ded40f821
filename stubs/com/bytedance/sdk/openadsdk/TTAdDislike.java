package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the ad SDK's TTAdDislike (a stand-in for an ad network that never has an ad): holds the dislike callback
 * type.
 */
public interface TTAdDislike {

    interface DislikeInteractionCallback {

        void onSelected(int position, String value);

        void onCancel();

        void onRefuse();

        void onShow();
    }
}
