// Stand-in for Pangle/GroMore's TTFullScreenVideoAd, the interstitial (no registry here serves
// the SDK): shown, it is the full-screen placeholder; it reports the show, and the close when the
// user closes it.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public final class TTFullScreenVideoAd {
    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    private final MediationBaseManager manager = new MediationBaseManager();
    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd() {
    }

    public MediationBaseManager getMediationManager() {
        return manager;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        FullScreenPlaceholder.show(activity, () -> {
            if (listener != null) listener.onAdClose();
        });
        // The eCPM is fixed here; the SDK reports the winning network's.
        manager.onShown(new MediationAdEcpmInfo("pangle", "1500"));
        if (listener != null) listener.onAdShow();
    }
}
