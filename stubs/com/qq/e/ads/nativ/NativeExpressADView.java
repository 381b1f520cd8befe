// Stand-in for GDT's (Tencent YLH) NativeExpressADView (com.qq.e, which no registry here serves): a
// plain placeholder with a close button; rendered on request, exposed when attached, clicked when
// tapped.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.pi.LADI;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class NativeExpressADView extends FrameLayout implements LADI {
    private final NativeExpressAD.NativeExpressADListener listener;
    private final Map<String, Object> extraInfo = new HashMap<>();
    public boolean destroyed;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        extraInfo.put("request_id", UUID.randomUUID().toString());
        TextView ad = new TextView(context);
        ad.setText("广点通广告");
        ad.setGravity(Gravity.CENTER);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(Color.DKGRAY);
        ad.setOnClickListener(v -> listener.onADClicked(this));
        addView(ad, new LayoutParams(-1, 200));
        TextView close = new TextView(context);
        close.setText("关闭");
        close.setTextColor(Color.WHITE);
        close.setOnClickListener(v -> listener.onADClosed(this));
        addView(close, new LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
    }

    public void render() {
        // This always reports success on a later main-loop pass, while the SDK can report
        // onRenderFail instead.
        new Handler(Looper.getMainLooper()).post(() -> listener.onRenderSuccess(this));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!destroyed) listener.onADExposure(this);
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }

    @Override
    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }
}
