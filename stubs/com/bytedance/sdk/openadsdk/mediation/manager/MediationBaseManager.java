// Stand-in for Pangle/GroMore's mediation manager of a loaded ad (no registry here serves the
// SDK): whether the ad can show, and the winning network's eCPM once it showed.
package com.bytedance.sdk.openadsdk.mediation.manager;

public final class MediationBaseManager {
    private boolean ready = true;
    private MediationAdEcpmInfo showEcpm;

    public boolean isReady() {
        return ready;
    }

    /** The eCPM of the show, null before the ad showed. */
    public MediationAdEcpmInfo getShowEcpm() {
        return showEcpm;
    }

    /** The ad showed (it can show only once): its eCPM becomes known. */
    public void onShown(MediationAdEcpmInfo ecpm) {
        ready = false;
        showEcpm = ecpm;
    }
}
