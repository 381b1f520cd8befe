package ads.adapter;

import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;

/** A deferred start of a loaded express feed ad (its events and render). */
public final class KsFeedShowTask {
    public final KsFeedAdWrapper wrapper;

    public KsFeedShowTask(KsFeedAdWrapper wrapper) {
        this.wrapper = wrapper;
    }

    public void show(MediationAdSlotValueSet slotSet) {
        // Starts the events and render; a released wrapper does nothing.
        wrapper.notifyLoaded();
    }
}
