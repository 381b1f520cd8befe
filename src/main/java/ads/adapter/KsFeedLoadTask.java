/*
 * Keeps a mediation callback and a context so that a feed load can run later; each load call
 * builds a fresh KsNativeAdLoader and passes it the given slot.
 */
package ads.adapter;

import android.content.Context;

import com.bytedance.msdk.adapter.ks.KsNativeLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;

/** A deferred Kuaishou feed load in a given context. */
public final class KsFeedLoadTask {
    public final KsNativeLoader callback;
    public final Context context;

    public KsFeedLoadTask(KsNativeLoader callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    public void load(MediationAdSlotValueSet slotSet) {
        new KsNativeAdLoader().loadAd(context, slotSet, callback);
    }
}
