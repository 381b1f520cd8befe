// Stand-in for GroMore's MediationAdSlotValueSet (Pangle/GroMore, which no registry here serves):
// the slot that mediation hands an adapter to load (network placement id, size, count, user).
package com.bytedance.sdk.openadsdk.mediation.bridge.valueset;

import java.util.Map;

/**
 * Holds an adapter's load slot: the id given at construction, the express width and user info from
 * chainable setters, and fixed defaults (one ad, orientation 1) for the rest.
 */
public final class MediationAdSlotValueSet {
    private final String adnId;
    private int adCount = 1;
    private int width;
    private float expressWidth;
    private boolean express;
    private boolean muted;
    private int orientation = 1;
    private boolean serverBidding;
    private String userId;
    private Map<String, Object> extraObject;

    public MediationAdSlotValueSet(String adnId) {
        this.adnId = adnId;
    }

    public MediationAdSlotValueSet express(float widthDp) {
        express = true;
        expressWidth = widthDp;
        return this;
    }

    public MediationAdSlotValueSet user(String userId, Map<String, Object> extraObject) {
        this.userId = userId;
        this.extraObject = extraObject;
        return this;
    }

    public String getADNId() { return adnId; }

    public int getAdCount() { return adCount; }

    public int getWidth() { return width; }

    public float getExpressWidth() { return expressWidth; }

    public boolean isExpress() { return express; }

    public boolean isMuted() { return muted; }

    public int getOrientation() { return orientation; }

    public boolean isServerBidding() { return serverBidding; }

    public String getUserId() { return userId; }

    public Map<String, Object> getExtraObject() { return extraObject; }
}
