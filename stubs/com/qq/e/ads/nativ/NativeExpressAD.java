// Stand-in for GDT's (Tencent YLH) NativeExpressAD (com.qq.e, which no registry here serves): loads
// express ads on the main thread as the SDK answers; an empty placement id has no fill (5004), any
// other gets the asked count of placeholder views.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public final class NativeExpressAD {
    public interface NativeExpressADListener {
        void onADLoaded(List<NativeExpressADView> views);

        void onNoAD(AdError error);

        void onRenderSuccess(NativeExpressADView view);

        void onRenderFail(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);

        void onADLeftApplication(NativeExpressADView view);
    }

    private final Context context;
    private final String posId;
    private final NativeExpressADListener listener;

    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener listener) {
        // The size is ignored here; every placeholder is 200 px tall whatever was asked.
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD(int count) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (posId == null || posId.isEmpty()) {
                listener.onNoAD(new AdError(5004, "没有广告"));
                return;
            }
            List<NativeExpressADView> views = new ArrayList<>();
            for (int i = 0; i < Math.max(count, 1); i++) views.add(new NativeExpressADView(context, listener));
            listener.onADLoaded(views);
        });
    }
}
