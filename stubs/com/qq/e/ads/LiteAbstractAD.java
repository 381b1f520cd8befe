// Stand-in for GDT's (Tencent YLH) LiteAbstractAD (com.qq.e, which no registry here serves): a
// full-screen ad's request info, price and bidding, loaded at once and shown as a plain placeholder
// over the activity that its close button takes away.
package com.qq.e.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.pi.LADI;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public abstract class LiteAbstractAD implements LADI {
    private final Map<String, Object> extraInfo = new HashMap<>();
    protected final String posId;
    protected boolean loaded;
    public int bidEcpm;
    public int winPrice;

    protected LiteAbstractAD(String posId) {
        this.posId = posId;
        extraInfo.put("request_id", UUID.randomUUID().toString());
    }

    @Override
    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }

    public void setBidECPM(int price) {
        bidEcpm = price;
    }

    public void sendWinNotification(int price) {
        winPrice = price;
    }

    protected void load() {
        // Any non-empty id loads at once with no callback; the SDK reports onADReceive or onNoAD.
        loaded = posId != null && !posId.isEmpty();
    }

    protected void showOverlay(Activity activity) {
        if (!loaded || activity == null) return;
        ViewGroup content = activity.findViewById(android.R.id.content);
        TextView ad = new TextView(activity);
        ad.setText("广点通广告  关闭");
        ad.setGravity(Gravity.CENTER);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(Color.DKGRAY);
        ad.setOnClickListener(v -> content.removeView(v));
        content.addView(ad, new ViewGroup.LayoutParams(-1, -1));
    }
}
