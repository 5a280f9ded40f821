/**
 * Stand-in for the ad SDK's TTAdDislike (a stand-in for an ad network that never has an ad): holds the dislike callback
 * type.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {

        void onSelected(int position, String value);

        void onCancel();

        void onRefuse();

        void onShow();
    }
}
