package ads.adapter;

import android.view.ViewGroup;

import com.kwad.sdk.api.KsFeedAd;

/** A Kuaishou view ad that mediation shows in a container. */
public final class KsAdHolderBase extends AdNotifier {
    public KsAdHolderBase(KsFeedAd ad) {
        this.ksAd = ad;
    }

    public void showAd(ViewGroup container) {
        // Only feed ads have a view; a null or other ad leaves the container untouched.
        if (ksAd instanceof KsFeedAd) {
            // Cleared first so that repeated shows do not stack views.
            container.removeAllViews();
            container.addView(((KsFeedAd) ksAd).getFeedView(container.getContext()));
        }
    }
}
