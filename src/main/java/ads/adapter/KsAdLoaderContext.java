/*
 * Bundles one feed or native load request: the context it came from, the loader, the mediation
 * callback and the slot; loadAd hands a request to the loader with the stored callback.
 */
package ads.adapter;

import android.content.Context;

import com.bytedance.msdk.adapter.ks.KsNativeLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;

import java.lang.ref.WeakReference;

/** One feed/native load request of the Kuaishou adapter: who asked, for which slot, and how. */
public final class KsAdLoaderContext {
    public final Context context;
    public final WeakReference<Context> contextRef;
    public final KsNativeAdLoader loader;
    public final KsNativeLoader callback;
    public final MediationAdSlotValueSet slotSet;
    /**
     * Copied from the callback once, at construction, so later changes to callback.async are not
     * seen here.
     */
    public final boolean async;

    public KsAdLoaderContext(Context context, KsNativeAdLoader loader, KsNativeLoader callback, MediationAdSlotValueSet slotSet) {
        this.context = context;
        this.contextRef = new WeakReference<>(context);
        this.loader = loader;
        this.callback = callback;
        this.slotSet = slotSet;
        this.async = callback.async;
    }

    /**
     * Uses the context and slot passed in here, not the ones stored by the constructor.
     */
    public void loadAd(Context context, MediationAdSlotValueSet slotSet) {
        loader.loadAd(context, slotSet, callback);
    }
}
