/*
 * Keeps only the mediation callback; the context and slot arrive at load time, and each call
 * builds a fresh KsNativeAdLoader to run the load.
 */
package ads.adapter;

import android.content.Context;

import com.bytedance.msdk.adapter.ks.KsNativeLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;

/** A deferred Kuaishou feed/native load for one mediation loader. */
public final class KsNativeLoadTask {
    public final KsNativeLoader callback;

    public KsNativeLoadTask(KsNativeLoader callback) {
        this.callback = callback;
    }

    public void load(Context context, MediationAdSlotValueSet slotSet) {
        new KsNativeAdLoader().loadAd(context, slotSet, callback);
    }
}
