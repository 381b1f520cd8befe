// Stand-in for GroMore's MediationConstant (Pangle/GroMore, which no registry here serves): the
// readiness answers of an adapter's ad.
package com.bytedance.sdk.openadsdk.mediation;

public final class MediationConstant {
    private MediationConstant() {
    }

    public enum AdIsReadyStatus {
        AD_IS_READY,
        AD_IS_NOT_READY,
        ADN_NO_READY_API
    }
}
