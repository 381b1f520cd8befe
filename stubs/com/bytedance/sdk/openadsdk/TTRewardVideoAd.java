// Stand-in for Pangle/GroMore's TTRewardVideoAd (no registry here serves the SDK): shown, it is
// the full-screen placeholder; after VIDEO_MILLIS its "video" completed and the reward arrives,
// and it reports the close when the user closes it (a close before that brings no reward).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public final class TTRewardVideoAd {
    public static final long VIDEO_MILLIS = 15000L;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean verified, int amount, String name, int code, String message);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }

    private final MediationBaseManager manager = new MediationBaseManager();
    private RewardAdInteractionListener listener;
    private boolean closed;

    TTRewardVideoAd() {
    }

    public MediationBaseManager getMediationManager() {
        return manager;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        FullScreenPlaceholder.show(activity, () -> {
            closed = true;
            if (listener != null) listener.onAdClose();
        });
        manager.onShown(new MediationAdEcpmInfo("pangle", "3000"));
        if (listener != null) listener.onAdShow();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (closed || listener == null) return;
            listener.onVideoComplete();
            // The reward is fixed here (1 of "reward"); the SDK reports the amount and name set
            // for the placement.
            listener.onRewardVerify(true, 1, "reward", 0, null);
            listener.onRewardArrived(true, 0, new Bundle());
        }, VIDEO_MILLIS);
    }
}
