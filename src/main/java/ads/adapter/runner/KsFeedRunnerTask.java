/*
 * Queues a feed load behind a mediation callback; run starts a fresh KsNativeAdLoader with the
 * slot and context it receives.
 */
package ads.adapter.runner;

import android.content.Context;

import ads.adapter.KsNativeAdLoader;
import com.bytedance.msdk.adapter.ks.KsNativeLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;

/** A queued Kuaishou feed load. */
public final class KsFeedRunnerTask {
    public final KsNativeLoader callback;

    public KsFeedRunnerTask(KsNativeLoader callback) {
        this.callback = callback;
    }

    /**
     * Takes the slot before the context, the reverse of KsNativeRunnerTask.run.
     */
    public void run(MediationAdSlotValueSet slotSet, Context context) {
        new KsNativeAdLoader().loadAd(context, slotSet, callback);
    }
}
