/*
 * Holds one loaded Kuaishou full-screen video and shows it over an activity with a default play
 * config; with no ad held, showAd has no effect.
 */
package ads.adapter;

import android.app.Activity;

import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;

/** A loaded Kuaishou full-screen video ad, shown over an activity. */
public final class KsFullVideoHolder {
    public KsFullScreenVideoAd fullScreenVideoAd;

    public KsFullVideoHolder(KsFullScreenVideoAd fullScreenVideoAd) {
        this.fullScreenVideoAd = fullScreenVideoAd;
    }

    public void showAd(Activity activity) {
        if (fullScreenVideoAd != null) fullScreenVideoAd.showFullScreenVideoAd(activity, new KsVideoPlayConfig.Builder().build());
    }
}
