/*
 * Registers a reward video load in the shared pendingTasks map as soon as it is built and removes
 * it when it runs, then loads through a new KsRewardVideoLoader that copies the mediation loader's
 * async flag.
 */
package ads.adapter.runner;

import android.content.Context;

import ads.adapter.KsRewardVideoLoader;
import com.bytedance.msdk.adapter.ks.KsRewardLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;

import java.util.HashMap;

/** A queued Kuaishou reward video load; pendingTasks holds the queued ones by placement id. */
public final class KsRewardRunnerTask {
    public static final HashMap<String, KsRewardRunnerTask> pendingTasks = new HashMap<>();
    public final KsRewardLoader ksLoader;

    public KsRewardRunnerTask(KsRewardLoader ksLoader, MediationAdSlotValueSet slotSet) {
        this.ksLoader = ksLoader;
        synchronized (pendingTasks) {
            // Keyed by the slot's ADN id, so a second task for the same id replaces the first;
            // every access is synchronized on the map itself.
            pendingTasks.put(slotSet.getADNId(), this);
        }
    }

    public void run(Context context, MediationAdSlotValueSet slotSet) {
        synchronized (pendingTasks) {
            // Removes the entry by the id of the slot passed to run, so that slot must carry the
            // construction slot's id for the entry to go.
            pendingTasks.remove(slotSet.getADNId());
        }
        KsRewardVideoLoader loader = new KsRewardVideoLoader(ksLoader);
        loader.async = ksLoader.async;
        loader.loadRewardVideo(slotSet);
    }
}
