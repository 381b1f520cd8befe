package ads.adapter;

import com.bykv.vk.openvk.api.proto.Caller;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationValueSetBuilder;
import com.kwad.sdk.api.BaseKSAd;

/**
 * A Kuaishou ad held for mediation: tells the GroMore side's caller (mGMAd) that it was shown
 * (1008), clicked (1009) or rendered (60017 with width 50014 and height 50016).
 */
public abstract class AdNotifier {
    /**
     * Each notify method checks this for null, so events before the bridge is set are dropped, not
     * queued.
     */
    public Caller mGMAd;
    public BaseKSAd ksAd;

    public final void notifyOnShowAd() {
        if (mGMAd != null) mGMAd.call(1008, null, Void.class);
    }

    public final void notifyOnClickAd() {
        if (mGMAd != null) mGMAd.call(1009, null, Void.class);
    }

    public final void notifyRenderSuccess(int width, int height) {
        if (mGMAd != null) {
            // Width and height travel as raw ints in one value set with the render event.
            mGMAd.call(60017, MediationValueSetBuilder.create().add(50014, width).add(50016, height).build(), Void.class);
        }
    }
}
