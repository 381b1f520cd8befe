// Stand-in for the Kuaishou ad SDK's entry (com.kwad.sdk.api, which no registry here serves): hands
// out the load manager that fills every request with a plain placeholder ad.
package com.kwad.sdk.api;

public final class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    private KsAdSDK() {
    }

    /**
     * Ready without init in this stub; the SDK returns null until KsAdSDK.init has run.
     */
    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
