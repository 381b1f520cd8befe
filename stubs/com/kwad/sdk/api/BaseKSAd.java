// Stand-in for the Kuaishou SDK's BaseKSAd (com.kwad.sdk.api, which no registry here serves): a
// loaded ad's request info, price and bidding reports, and the plain placeholder it shows.
package com.kwad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.kwad.sdk.api.model.AdExposureFailedReason;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public abstract class BaseKSAd {
    protected final KsScene scene;
    private final Map<String, Object> mediaExtraInfo = new HashMap<>();
    public long bidEcpm;
    public AdExposureFailedReason exposureFailedReason;

    protected BaseKSAd(KsScene scene) {
        this.scene = scene;
        mediaExtraInfo.put("llsid", UUID.randomUUID().toString());
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    public boolean isAdEnable() {
        return true;
    }

    public int getECPM() {
        // Fixed at 100 in this stub; the SDK returns each loaded ad's own price.
        return 100;
    }

    /**
     * The losing price is dropped here; the SDK uses both prices in its bidding report.
     */
    public void setBidEcpm(long bidEcpm, long loseBidEcpm) {
        this.bidEcpm = bidEcpm;
    }

    public void reportAdExposureFailed(int code, AdExposureFailedReason reason) {
        exposureFailedReason = reason;
    }

    /** The plain placeholder that stands for the ad's creative. */
    protected TextView placeholder(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        view.setMinHeight(200);
        return view;
    }

    /**
     * Shows the placeholder over the activity's content: shown at once, a tap on it is a click, its
     * close button closes it.
     */
    protected void showOverlay(Activity activity, Runnable onShow, Runnable onClick, Runnable onClose) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        FrameLayout overlay = new FrameLayout(activity);
        TextView ad = placeholder(activity, "快手广告");
        ad.setOnClickListener(v -> onClick.run());
        overlay.addView(ad, new FrameLayout.LayoutParams(-1, -1));
        TextView close = placeholder(activity, "关闭");
        close.setMinHeight(0);
        close.setBackgroundColor(Color.BLACK);
        close.setOnClickListener(v -> {
            content.removeView(overlay);
            onClose.run();
        });
        overlay.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        content.addView(overlay, new ViewGroup.LayoutParams(-1, -1));
        onShow.run();
    }
}
