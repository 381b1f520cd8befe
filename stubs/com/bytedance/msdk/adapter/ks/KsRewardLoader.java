// Stand-in for the reward-video entry of GroMore's Kuaishou adapter (the mediation-ks adapter, which
// no registry here serves): mediation asks it to load a slot as GroMore would; it runs the adapter's
// loader (on the adapter's pool when async) and tells the GroMore side's bridge the result: 60000
// loaded (the ad's bridge under 50015), 60001 failed (code under 40005, message under 40006).
package com.bytedance.msdk.adapter.ks;

import android.content.Context;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationValueSetBuilder;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;

import java.util.Collections;

import ads.adapter.AdCallbackTask;
import ads.adapter.KsRewardVideoLoader;
import ads.adapter.ThreadPoolHelper;

public class KsRewardLoader {
    private final Bridge gmBridge;
    public final boolean async;

    public KsRewardLoader(Bridge gmBridge, boolean async) {
        this.gmBridge = gmBridge;
        this.async = async;
    }

    public void load(Context context, MediationAdSlotValueSet slot) {
        KsRewardVideoLoader loader = new KsRewardVideoLoader(this);
        loader.async = async;
        Runnable task = new AdCallbackTask(loader, context, slot, 4);
        if (async) ThreadPoolHelper.execute(task); else task.run();
    }

    public Bridge getGMBridge() {
        return gmBridge;
    }

    public void notifyAdSuccess(Object ad, Object gmAd) {
        gmBridge.call(60000, MediationValueSetBuilder.create().add(50015, Collections.singletonList(ad)).build(), Void.class);
    }

    public void notifyAdFailed(int code, String message) {
        gmBridge.call(60001, MediationValueSetBuilder.create().add(40005, code).add(40006, message).build(), Void.class);
    }
}
