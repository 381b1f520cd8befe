// Stand-in for GDT's (Tencent YLH) RewardVideoAD (com.qq.e, which no registry here serves): a plain
// placeholder over the activity.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;

import com.qq.e.ads.LiteAbstractAD;

public final class RewardVideoAD extends LiteAbstractAD {
    public RewardVideoAD(String posId) {
        super(posId);
    }

    public void loadAD() {
        load();
    }

    public void showAD(Activity activity) {
        showOverlay(activity);
    }
}
