/*
 * Wraps a loaded Kuaishou native ad for mediation: the constructor takes the GroMore bridge from
 * the loader context's callback into mGMAd, and registerView passes the app's laid-out views to
 * the ad with a forwarder built on this wrapper.
 */
package ads.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.kwad.sdk.api.KsNativeAd;

import java.util.List;

/** A loaded Kuaishou native ad: the app lays it out; registering the views starts its events. */
public final class KsNativeAdWrapper extends AdNotifier {
    public final KsAdLoaderContext loaderContext;
    public final MediationAdSlotValueSet slotSet;
    public KsNativeAd nativeAd;

    public KsNativeAdWrapper(KsAdLoaderContext loaderContext, KsNativeAd nativeAd, MediationAdSlotValueSet slotSet, Context context) {
        this.loaderContext = loaderContext;
        this.nativeAd = nativeAd;
        this.ksAd = nativeAd;
        this.slotSet = slotSet;
        this.mGMAd = loaderContext.callback.getGMBridge();
    }

    /**
     * The ad gets the container and the list of views it should treat as clickable; with no ad
     * held nothing is registered.
     */
    public void registerView(ViewGroup container, List<View> clickViews) {
        if (nativeAd != null) nativeAd.registerViewForInteraction(container, clickViews, new AdInteractionForwarder(this));
    }
}
