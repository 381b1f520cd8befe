/*
 * Starts a GDT native express ad load sized from the mediation slot, and GdtExpressAdListener gets
 * the results. The static handleError sends a failed load to the shared callback. ExpressAdHolder
 * reads the same callback for its ad's events.
 */
package app.ads.gdt;

import android.content.Context;

import ads.adapter.AdVideoBridge;
import com.bykv.vk.openvk.api.proto.Caller;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationValueSetBuilder;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.comm.util.AdError;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Loads GDT native express ads for one mediation slot and reports to the GroMore side's callback:
 * 60000 loaded (the holders under 50015), 60001 failed (the error under 50006).
 */
public final class ExpressAdManager {
    public final Caller callback;
    public ConcurrentHashMap adHolders;

    public ExpressAdManager(Caller callback) {
        this.callback = callback;
    }

    public void loadAd(Context context, MediationAdSlotValueSet slotSet) {
        // A width of 0 or less falls back to full width, and a positive width loses its fraction
        // in the int cast, so 360.7 becomes 360. The height always adapts to the ad.
        int width = slotSet.getExpressWidth() > 0 ? (int) slotSet.getExpressWidth() : ADSize.FULL_WIDTH;
        // Up to the slot's ad count is requested in one load.
        new NativeExpressAD(context, new ADSize(width, ADSize.AUTO_HEIGHT), slotSet.getADNId(), new GdtExpressAdListener(this)).loadAD(slotSet.getAdCount());
    }

    public static void handleError(ExpressAdManager manager, AdError adError) {
        // With no callback, the error is dropped without any report.
        if (manager.callback != null) {
            manager.callback.call(60001, MediationValueSetBuilder.create().add(50006, new AdVideoBridge(adError, 1)).build(), Void.class);
        }
    }
}
