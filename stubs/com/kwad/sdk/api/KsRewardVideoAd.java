// Stand-in for the Kuaishou SDK's reward video ad (com.kwad.sdk.api, which no registry here serves):
// a plain placeholder over the activity; the reward is reported only after it was shown and then
// closed.
package com.kwad.sdk.api;

import android.app.Activity;

public final class KsRewardVideoAd extends BaseKSAd {
    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onRewardVerify();
    }

    private RewardAdInteractionListener listener;

    KsRewardVideoAd(KsScene scene) {
        super(scene);
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        if (activity == null || activity.isFinishing()) {
            if (listener != null) listener.onVideoPlayError(-1, 0);
            return;
        }
        showOverlay(activity,
                () -> { if (listener != null) listener.onVideoPlayStart(); },
                () -> { if (listener != null) listener.onAdClicked(); },
                () -> {
                    if (listener == null) return;
                    listener.onVideoPlayEnd();
                    // Granted on any close in this stub; the SDK grants it only after enough of
                    // the video played.
                    listener.onRewardVerify();
                    listener.onPageDismiss();
                });
    }
}
