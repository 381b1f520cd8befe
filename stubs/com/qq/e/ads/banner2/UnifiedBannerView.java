// Stand-in for GDT's (Tencent YLH) UnifiedBannerView (com.qq.e, which no registry here serves): a
// banner that is a plain placeholder strip.
package com.qq.e.ads.banner2;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.pi.LADI;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class UnifiedBannerView extends FrameLayout implements LADI {
    private final Map<String, Object> extraInfo = new HashMap<>();

    /**
     * posId is ignored: loadAD always shows the placeholder, while the SDK requests an ad for this
     * placement.
     */
    public UnifiedBannerView(Context context, String posId) {
        super(context);
        extraInfo.put("request_id", UUID.randomUUID().toString());
    }

    public void loadAD() {
        TextView ad = new TextView(getContext());
        ad.setText("广点通广告");
        ad.setGravity(Gravity.CENTER);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(Color.DKGRAY);
        removeAllViews();
        addView(ad, new LayoutParams(-1, 150));
    }

    @Override
    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }
}
