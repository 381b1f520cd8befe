/*
 * Requests one unified native ad and keeps the first ad delivered in gdtAd. That ad's events go
 * through the one forwarder. On render, the container, click views and media view are bound to the
 * ad. render binds nothing until onADLoaded has stored an ad, so it has to follow a load reported
 * as successful.
 */
package app.ads.gdt;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import ads.adapter.AdVideoBridge;
import com.bykv.vk.openvk.api.proto.Caller;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationValueSetBuilder;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.Collections;
import java.util.List;

/**
 * One GDT self-rendered (native media) ad for a mediation slot: loads it, reports 60000 loaded (this
 * holder under 50015) or 60001 failed (the error under 50006) to callback, and binds the app's views
 * so that its ad and video events reach callback through NativeAdMediaForwarder.
 */
public final class NativeAdHolder implements NativeADUnifiedListener {
    public final Caller callback;
    public final NativeAdMediaForwarder forwarder = new NativeAdMediaForwarder(this);
    public NativeUnifiedADData gdtAd;

    public NativeAdHolder(Caller callback) {
        this.callback = callback;
    }

    public void loadAd(Context context, MediationAdSlotValueSet slotSet) {
        // Asks for one ad, and this holder hears the outcome through onADLoaded or onNoAD.
        new NativeUnifiedAD(context, slotSet.getADNId(), this).loadData(1);
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> ads) {
        // A null or empty list counts as a failure with error code 80001, so callback gets 60001
        // instead of a loaded report with no ad.
        if (ads == null || ads.isEmpty()) {
            onNoAD(new AdError(80001, "load成功，list为空"));
            return;
        }
        // Only the first ad is kept, and any others in the list are ignored.
        gdtAd = ads.get(0);
        // The listener is set before loaded is reported, so events after the report already reach
        // the forwarder.
        gdtAd.setNativeAdEventListener(forwarder);
        if (callback != null) {
            callback.call(60000, MediationValueSetBuilder.create().add(50015, Collections.singletonList(this)).build(), Void.class);
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        if (callback != null) {
            callback.call(60001, MediationValueSetBuilder.create().add(50006, new AdVideoBridge(adError, 1)).build(), Void.class);
        }
    }

    public void render(ViewGroup container, ViewGroup mediaView, List<View> clickViews) {
        // Before a load succeeds, gdtAd is null and nothing is bound.
        if (gdtAd == null) return;
        gdtAd.bindAdToView(container, clickViews);
        // The same forwarder also receives the media view's video events.
        gdtAd.bindMediaView(mediaView, forwarder);
    }
}
