// Stand-in for the Kuaishou SDK's full-screen video ad (com.kwad.sdk.api, which no registry here
// serves): a plain placeholder over the activity.
package com.kwad.sdk.api;

import android.app.Activity;

public final class KsFullScreenVideoAd extends BaseKSAd {
    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayStart();
    }

    private FullScreenVideoAdInteractionListener listener;

    KsFullScreenVideoAd(KsScene scene) {
        super(scene);
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        // The play config is ignored here; the SDK applies its orientation and sound settings.
        showOverlay(activity,
                () -> { if (listener != null) listener.onVideoPlayStart(); },
                () -> { if (listener != null) listener.onAdClicked(); },
                () -> { if (listener != null) listener.onPageDismiss(); });
    }
}
