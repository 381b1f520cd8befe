package gdtadapter;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

/** A GDT reward video for one mediation slot: loaded for the slot's placement, shown over an activity. */
public final class AdHolderReward {
    public final MediationAdSlotValueSet adConfig;
    public RewardVideoAD gdtAd;

    public AdHolderReward(MediationAdSlotValueSet adConfig) {
        this.adConfig = adConfig;
    }

    public void loadAd(Context context) {
        // Each call replaces any earlier ad for the slot.
        gdtAd = new RewardVideoAD(adConfig.getADNId());
        gdtAd.loadAD();
    }

    public double getCpm() {
        // 0 before loadAd runs; after that, whatever eCPM the ad reports.
        return gdtAd != null ? gdtAd.getECPM() : 0;
    }
}
