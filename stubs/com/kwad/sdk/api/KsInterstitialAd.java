// Stand-in for the Kuaishou SDK's interstitial ad (com.kwad.sdk.api, which no registry here
// serves): a plain placeholder over the activity.
package com.kwad.sdk.api;

import android.app.Activity;

public final class KsInterstitialAd extends BaseKSAd {
    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();
    }

    private AdInteractionListener listener;

    KsInterstitialAd(KsScene scene) {
        super(scene);
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        // The play config is ignored here, unlike the SDK.
        showOverlay(activity,
                () -> { if (listener != null) listener.onAdShow(); },
                () -> { if (listener != null) listener.onAdClicked(); },
                () -> { if (listener != null) listener.onAdClosed(); });
    }
}
