/*
 * Relays native ad video and ad events from the SDK listeners to the Caller held by a
 * NativeAdHolder, sending each handled event as a call with a fixed integer code. Each forwarding
 * method logs the event, reads the holder's callback, and calls it only when it is non-null, so
 * events that arrive before a callback is set are dropped. Init, loading, ready, loaded, stop,
 * ad-error and status-change events have empty bodies and forward nothing.
 */
package app.ads.gdt;

import ads.adapter.AdVideoBridge;
import com.bykv.vk.openvk.api.proto.Caller;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationValueSetBuilder;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.comm.util.AdError;
import logging.AdLog;

public final class NativeAdMediaForwarder implements NativeADMediaListener, NativeADEventListener {

    /**
     * The callback is read from this holder on every event, so a callback set or replaced after
     * construction is still used.
     */
    public final NativeAdHolder nativeAd;

    public NativeAdMediaForwarder(NativeAdHolder aHolder) {
        this.nativeAd = aHolder;
    }

    @Override
    public void onVideoInit() {
    }

    @Override
    public void onVideoLoading() {
    }

    @Override
    public void onVideoReady() {
    }

    @Override
    public void onVideoLoaded(int videoDuration) {
    }

    @Override
    public void onVideoStart() {
        AdLog.log("onVideoStart");
        // Copying the field into a local means the null check and the call use the same reference
        // even if the field changes between them.
        Caller callback = nativeAd.callback;
        if (callback != null) {
            callback.call(60018, null, Void.class);
        }
    }

    @Override
    public void onVideoPause() {
        AdLog.log("onVideoPause");
        Caller callback = nativeAd.callback;
        if (callback != null) {
            callback.call(60019, null, Void.class);
        }
    }

    @Override
    public void onVideoResume() {
        AdLog.log("onVideoResume");
        Caller callback = nativeAd.callback;
        if (callback != null) {
            callback.call(60020, null, Void.class);
        }
    }

    @Override
    public void onVideoCompleted() {
        AdLog.log("onVideoCompleted");
        Caller callback = nativeAd.callback;
        if (callback != null) {
            callback.call(60005, null, Void.class);
        }
    }

    @Override
    public void onVideoError(AdError adError) {
        AdLog.log("onVideoError adError = " + adError);
        if (nativeAd.callback != null) {
            // This is the only forwarded event with a payload: the error is wrapped in
            // AdVideoBridge under key 50006. All other events pass null.
            MediationValueSetBuilder builder = MediationValueSetBuilder.create();
            builder.add(50006, new AdVideoBridge(adError, 1));
            nativeAd.callback.call(60010, builder.build(), Void.class);
        }
    }

    @Override
    public void onVideoStop() {
    }

    @Override
    public void onVideoClicked() {
        AdLog.log("onVideoClicked");
        Caller callback = nativeAd.callback;
        if (callback != null) {
            callback.call(60004, null, Void.class);
        }
    }

    @Override
    public void onADError(AdError adError) {
    }

    @Override
    public void onADStatusChanged() {
    }

    @Override
    public void onADExposed() {
        AdLog.log("onADExposed");
        Caller callback = nativeAd.callback;
        if (callback != null) {
            callback.call(60009, null, Void.class);
        }
    }

    @Override
    public void onADClicked() {
        AdLog.log("onADClicked");
        Caller callback = nativeAd.callback;
        if (callback != null) {
            // Uses the same code as onVideoClicked, so the receiver cannot tell a video click from
            // an ad click by the code alone.
            callback.call(60004, null, Void.class);
        }
    }

}
