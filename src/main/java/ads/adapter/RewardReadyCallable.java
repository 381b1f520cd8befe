/*
 * Computes a rewarded ad's ready status off the caller's thread for
 * KsRewardVideoBridge.isReadyStatus, using the same rule as its synchronous path. The ad counts as
 * ready only when the bridge holds one and the SDK reports it enabled. The field is read when
 * call() runs, not when the callable is created.
 */
package ads.adapter;

import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.kwad.sdk.api.KsRewardVideoAd;

import java.util.concurrent.Callable;

public final class RewardReadyCallable implements Callable {
    public final KsRewardVideoBridge bridge;

    @Override
    public final Object call() {
        KsRewardVideoBridge adapter = bridge;
        KsRewardVideoAd rewardAd = adapter.ksRewardVideoAd;
        if (rewardAd == null || !rewardAd.isAdEnable()) {
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }
        return MediationConstant.AdIsReadyStatus.AD_IS_READY;
    }

    public RewardReadyCallable(KsRewardVideoBridge adapter) {
        this.bridge = adapter;
    }
}
