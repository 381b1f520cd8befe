/*
 * Captures a native wrapper with its container and click views so that registration can run later;
 * show ignores the slot it is given and only calls registerView with the stored views.
 */
package ads.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;

import java.util.List;

/** A deferred registration of a native ad's laid-out views. */
public final class KsNativeShowTask {
    public final KsNativeAdWrapper wrapper;
    public final ViewGroup container;
    public final List<View> clickViews;

    public KsNativeShowTask(KsNativeAdWrapper wrapper, ViewGroup container, List<View> clickViews) {
        this.wrapper = wrapper;
        this.container = container;
        this.clickViews = clickViews;
    }

    public void show(MediationAdSlotValueSet slotSet) {
        wrapper.registerView(container, clickViews);
    }
}
