/*
 * Holds one mediation slot's config and the GDT ad built from it; gdtAd stays null until loadAd
 * has run, so callers must load before using it.
 */
package gdtadapter;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

/** A GDT full-screen ad opening the app, for one mediation slot. */
public final class AdHolderSplash {
    public final MediationAdSlotValueSet adConfig;
    public UnifiedInterstitialAD gdtAd;

    public AdHolderSplash(MediationAdSlotValueSet adConfig) {
        this.adConfig = adConfig;
    }

    public void loadAd(Context context) {
        gdtAd = new UnifiedInterstitialAD(adConfig.getADNId());
        // Requests the full-screen form of the unified interstitial rather than the popup form.
        gdtAd.loadFullScreenAD();
    }
}
