// Stand-in for GDT's (Tencent YLH) NativeUnifiedADData (com.qq.e, which no registry here serves): a
// self-rendered video ad. Bound views are exposed once laid out and their taps are clicks; the bound
// media view plays a 15 s placeholder video (start, then completed), which a tap pauses or resumes.
package com.qq.e.ads.nativ;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.pi.LADI;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class NativeUnifiedADData implements LADI {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Map<String, Object> extraInfo = new HashMap<>();
    private NativeADEventListener eventListener;
    private boolean paused;

    NativeUnifiedADData() {
        extraInfo.put("request_id", UUID.randomUUID().toString());
    }

    /**
     * Always this fixed title in this stub, whereas GDT's SDK returns the loaded ad's own title.
     */
    public String getTitle() {
        return "广点通广告";
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        eventListener = listener;
    }

    public void bindAdToView(ViewGroup container, List<View> clickViews) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> { if (eventListener != null) eventListener.onADClicked(); });
        }
        MAIN.post(() -> { if (eventListener != null) eventListener.onADExposed(); });
    }

    public void bindMediaView(ViewGroup mediaView, NativeADMediaListener listener) {
        View video = new View(mediaView.getContext());
        video.setBackgroundColor(Color.BLACK);
        video.setOnClickListener(v -> {
            paused = !paused;
            if (paused) listener.onVideoPause(); else listener.onVideoResume();
        });
        mediaView.addView(video, new ViewGroup.LayoutParams(-1, -1));
        listener.onVideoInit();
        listener.onVideoLoaded(15);
        MAIN.post(listener::onVideoStart);
        MAIN.postDelayed(listener::onVideoCompleted, 15_000);
    }

    @Override
    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }
}
