// Stand-in for GroMore's MediationConfigUserInfoForSegment (no registry here serves the SDK):
// the user id and channel that mediation segments by.
package com.bytedance.sdk.openadsdk.mediation.init;

public final class MediationConfigUserInfoForSegment {
    private String userId;
    private String channel;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
