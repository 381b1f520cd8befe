// Stand-in for GroMore's MediationBaseAdBridge (Pangle/GroMore, which no registry here serves): the
// base of an adapter's ad bridge, which mediation calls to show, query and destroy the ad.
package com.bytedance.sdk.openadsdk.mediation.bridge;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;

public abstract class MediationBaseAdBridge implements Bridge {
    protected final MediationAdSlotValueSet adSlot;
    protected final Bridge gmBridge;

    protected MediationBaseAdBridge(MediationAdSlotValueSet adSlot, Bridge gmBridge) {
        this.adSlot = adSlot;
        this.gmBridge = gmBridge;
    }

    public abstract MediationConstant.AdIsReadyStatus isReadyStatus();

    public abstract void onDestroy();

    public abstract boolean hasDestroyed();
}
