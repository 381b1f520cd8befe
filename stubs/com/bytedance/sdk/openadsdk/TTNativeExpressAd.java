// Stand-in for Pangle/GroMore's TTNativeExpressAd, the feed ad (no registry here serves the SDK):
// a plain placeholder view in a solid colour with the word "广告" and a close "×"; render() reports
// the rendered view and its size, its attachment to a window the show (with its eCPM), a tap the
// click, and the × the dislike (close) callback.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

/**
 * Shows a coloured placeholder panel and turns its events into callbacks: a tap reports a click,
 * the corner × calls the dislike callback's onShow, and the first window attach while the manager
 * is still ready records the eCPM and reports the show. render() reports the slot width divided by
 * screen density with a fixed height of 120; destroy() only drops both callbacks.
 */
public final class TTNativeExpressAd {
    public static final int HEIGHT_DP = 120;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    private final MediationBaseManager manager = new MediationBaseManager();
    private final FrameLayout view;
    private final int width;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislike;

    TTNativeExpressAd(Context context, int width) {
        this.width = width;
        view = new FrameLayout(context);
        view.setBackgroundColor(Color.rgb(0x45, 0x5A, 0x64));
        TextView label = new TextView(context);
        label.setText("广告");
        label.setTextColor(Color.WHITE);
        view.addView(label, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        TextView close = new TextView(context);
        close.setText("×");
        close.setTextColor(Color.WHITE);
        close.setPadding(24, 8, 24, 8);
        close.setOnClickListener(v -> {
            if (dislike != null) dislike.onShow();
        });
        view.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        view.setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked(view, 0);
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!manager.isReady()) return;
                manager.onShown(new MediationAdEcpmInfo("pangle", "1200"));
                if (listener != null) listener.onAdShow(view, 0);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public MediationBaseManager getMediationManager() {
        return manager;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislike = callback;
    }

    public void render() {
        float density = view.getResources().getDisplayMetrics().density;
        if (listener != null) listener.onRenderSuccess(view, width / density, HEIGHT_DP);
    }

    public View getExpressAdView() {
        return view;
    }

    public void destroy() {
        listener = null;
        dislike = null;
    }
}
