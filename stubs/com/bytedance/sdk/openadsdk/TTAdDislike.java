/*
 * Stand-in for the CSJ ad network SDK (com.bytedance.sdk.openadsdk), which no registry serves: only
 * the members the adapters call.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onSelected(int index, String option, boolean enforce);

        void onCancel();

        void onShow();
    }
}
