/*
 * Serves as the load listener and, once an ad arrives, as that ad's interaction listener, so one
 * object follows a reward video from load to close; load outcomes go to the bridge's ksLoader and
 * play events to its gmBridge.
 */
package ads.adapter;

import com.bytedance.sdk.openadsdk.mediation.bridge.MediationValueSetBuilder;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;

import java.util.List;

/**
 * Hears a Kuaishou reward video's load and play and passes them to mediation: the load result to
 * the loader, the play events to the GroMore side's bridge (1008 shown, 1009 clicked, 60005 played
 * to the end, 60010 play error, 60011 reward verified, 60006 closed).
 */
public final class KsRewardInteractionListener implements KsLoadManager.RewardVideoAdListener, KsRewardVideoAd.RewardAdInteractionListener {
    public final KsRewardVideoBridge bridge;

    public KsRewardInteractionListener(KsRewardVideoBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void onError(int code, String msg) {
        bridge.ksLoader.notifyAdFailed(code, msg);
    }

    /**
     * Left empty; the result is reported from onRewardVideoAdLoad.
     */
    @Override
    public void onRewardVideoResult(List<KsRewardVideoAd> ads) {
    }

    @Override
    public void onRewardVideoAdLoad(List<KsRewardVideoAd> ads) {
        // A null or empty list, or a null first ad, is reported as failure 80001 instead of
        // success.
        if (ads == null || ads.isEmpty() || ads.get(0) == null) {
            bridge.ksLoader.notifyAdFailed(80001, "load成功，list为空");
            return;
        }
        // Only the first ad is kept; it is stored on the bridge and given this listener before
        // success is reported, so the bridge already holds the ad when the loader hears of it.
        bridge.ksRewardVideoAd = ads.get(0);
        bridge.ksRewardVideoAd.setRewardAdInteractionListener(this);
        bridge.ksLoader.notifyAdSuccess(bridge, bridge.gmBridge);
    }

    @Override
    public void onAdClicked() {
        bridge.gmBridge.call(1009, null, Void.class);
    }

    @Override
    public void onPageDismiss() {
        bridge.gmBridge.call(60006, null, Void.class);
    }

    @Override
    public void onVideoPlayError(int code, int extra) {
        // The error code goes under key 40005 and a message carrying the extra value under 40006.
        bridge.gmBridge.call(60010, MediationValueSetBuilder.create().add(40005, code).add(40006, "video error " + extra).build(), Void.class);
    }

    @Override
    public void onVideoPlayEnd() {
        bridge.gmBridge.call(60005, null, Void.class);
    }

    @Override
    public void onVideoPlayStart() {
        bridge.gmBridge.call(1008, null, Void.class);
    }

    @Override
    public void onRewardVerify() {
        bridge.gmBridge.call(60011, null, Void.class);
    }
}
