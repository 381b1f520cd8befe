// Stand-in for Pangle/GroMore's TTAdDislike (no registry here serves the SDK): the callback of an
// ad's "not interested" (close) button.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        /** The close button was tapped: the app shows its close reasons. */
        void onShow();

        /** A reason was picked: the ad is to be closed. */
        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
