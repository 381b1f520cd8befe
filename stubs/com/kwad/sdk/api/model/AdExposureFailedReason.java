// Stand-in for the Kuaishou SDK's AdExposureFailedReason (com.kwad.sdk.api, which no registry here
// serves): who won the bid an ad lost.
package com.kwad.sdk.api.model;

public final class AdExposureFailedReason {
    public int winEcpm;
    public int adnType;
    public String adnName;

    public void setWinEcpm(int winEcpm) { this.winEcpm = winEcpm; }

    public void setAdnType(int adnType) { this.adnType = adnType; }

    public void setAdnName(String adnName) { this.adnName = adnName; }
}
