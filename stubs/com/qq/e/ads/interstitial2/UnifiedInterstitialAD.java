// Stand-in for GDT's (Tencent YLH) UnifiedInterstitialAD (com.qq.e, which no registry here serves):
// a plain placeholder over the activity.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.LiteAbstractAD;

public final class UnifiedInterstitialAD extends LiteAbstractAD {
    public UnifiedInterstitialAD(String posId) {
        super(posId);
    }

    public void loadAD() {
        load();
    }

    public void loadFullScreenAD() {
        load();
    }

    public void show(Activity activity) {
        showOverlay(activity);
    }

    public void showFullScreenAD(Activity activity) {
        showOverlay(activity);
    }
}
