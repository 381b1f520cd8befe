/*
 * Queues a native load behind a mediation callback; run takes the context and then the slot and
 * starts a fresh KsNativeAdLoader with them.
 */
package ads.adapter.runner;

import android.content.Context;

import ads.adapter.KsNativeAdLoader;
import com.bytedance.msdk.adapter.ks.KsNativeLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;

/** A queued Kuaishou native load. */
public final class KsNativeRunnerTask {
    public final KsNativeLoader callback;

    public KsNativeRunnerTask(KsNativeLoader callback) {
        this.callback = callback;
    }

    public void run(Context context, MediationAdSlotValueSet slotSet) {
        new KsNativeAdLoader().loadAd(context, slotSet, callback);
    }
}
