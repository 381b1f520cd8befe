package ads.adapter;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.kwad.sdk.api.KsFeedAd;

/** A loaded Kuaishou express feed ad: once notified it listens for its events and renders. */
public final class KsFeedAdWrapper extends AdNotifier {
    public final KsAdLoaderContext loaderContext;
    public final MediationAdSlotValueSet slotSet;
    public KsFeedAd ksFeedAd;
    public View view;

    public KsFeedAdWrapper(KsAdLoaderContext loaderContext, KsFeedAd ksFeedAd, MediationAdSlotValueSet slotSet, Context context) {
        this.loaderContext = loaderContext;
        this.ksFeedAd = ksFeedAd;
        this.ksAd = ksFeedAd;
        this.slotSet = slotSet;
        // The bridge is taken at construction, so events go to whichever caller the loader held
        // then.
        this.mGMAd = loaderContext.callback.getGMBridge();
    }

    /** The load succeeded: listen for the ad's events and render it; the render reports success. */
    public void notifyLoaded() {
        KsFeedAd ad = ksFeedAd;
        if (ad == null) return;
        // Set before render, so events raised during rendering are heard.
        ad.setAdInteractionListener(new KsFeedInteractionListener(this));
        Context context = loaderContext.contextRef.get();
        // Uses the weakly held context if it is still there, else the strongly held one.
        ad.render(context != null ? context : loaderContext.context, new KsFeedRenderListener(this));
    }

    public void release() {
        // A second release does nothing; detaching the listener stops the ad calling back into
        // this wrapper.
        if (ksFeedAd != null) {
            ksFeedAd.setAdInteractionListener(null);
            ksFeedAd = null;
            ksAd = null;
            view = null;
        }
    }
}
