package gdtadapter;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

/** A GDT interstitial for one mediation slot: loaded for the slot's placement, shown over an activity. */
public final class AdHolderInterstitial {
    public final MediationAdSlotValueSet adConfig;
    /**
     * Null until loadAd runs.
     */
    public UnifiedInterstitialAD gdtAd;

    public AdHolderInterstitial(MediationAdSlotValueSet adConfig) {
        this.adConfig = adConfig;
    }

    public void loadAd(Context context) {
        // Each call replaces gdtAd with a new ad for the slot's ADN id.
        gdtAd = new UnifiedInterstitialAD(adConfig.getADNId());
        gdtAd.loadAD();
    }
}
