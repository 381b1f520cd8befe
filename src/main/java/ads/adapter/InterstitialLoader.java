/*
 * Holds one loaded Kuaishou interstitial and shows it over the given activity with a default play
 * config.
 */
package ads.adapter;

import android.app.Activity;

import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsVideoPlayConfig;

/** A loaded Kuaishou interstitial ad, shown over an activity. */
public final class InterstitialLoader {
    public KsInterstitialAd interstitialAd;

    public InterstitialLoader(KsInterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    /**
     * With no ad held the call has no effect.
     */
    public void showAd(Activity activity) {
        if (interstitialAd != null) interstitialAd.showInterstitialAd(activity, new KsVideoPlayConfig.Builder().build());
    }
}
