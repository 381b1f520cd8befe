/*
 * Starts a feed or native ad request with the ad SDK for one slot. It parses the slot's network id
 * and builds a scene with the requested ad count, adding a width when a context is given. It then
 * picks express feed loading or native loading according to the slot's express flag. Each request
 * gets a fresh KsAdLoaderContext, which its listener uses to report back.
 */
package ads.adapter;

import android.content.Context;

import com.bytedance.msdk.adapter.ks.KsNativeLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

public final class KsNativeAdLoader {
    public boolean loading;

    public final void loadAd(Context context, MediationAdSlotValueSet slotSet, KsNativeLoader ksNativeLoader) {
        long adnId;
        KsScene build;
        try {
            // A non-numeric id makes Long.valueOf throw. That is reported as failure 80001 and
            // stops the load before any SDK call.
            adnId = Long.valueOf(slotSet.getADNId());
        } catch (Exception e) {
            ksNativeLoader.notifyAdFailed(80001, "代码位不合法");
            return;
        }
        KsScene.Builder builder = new KsScene.Builder(adnId);
        builder.adNum(slotSet.getAdCount());
        build = builder.build();
        if (context != null) {
            // An explicit pixel width wins. Otherwise the express width in dp is converted to
            // pixels with rounding, so 360 dp at density 3.0 gives (int)(1080 + 0.5) = 1080. If
            // neither is set, the screen width is used.
            int screenWidth = context.getApplicationContext().getResources().getDisplayMetrics().widthPixels;

            if (slotSet.getWidth() != 0) {
                screenWidth = slotSet.getWidth();
            } else if (slotSet.getExpressWidth() != 0) {
                screenWidth = (int) (slotSet.getExpressWidth()
                        * context.getResources().getDisplayMetrics().density + 0.5f);
            }

            KsScene.Builder sizedBuilder = new KsScene.Builder(adnId);
            sizedBuilder.width(screenWidth);
            sizedBuilder.adNum(slotSet.getAdCount());
            build = sizedBuilder.build();
        }
        if (slotSet.isExpress()) {
            KsLoadManager loadManager = KsAdSDK.getLoadManager();
            // When the SDK has no load manager, the request is dropped without notifying
            // ksNativeLoader.
            if (loadManager != null) {
                loadManager.loadConfigFeedAd(build, new KsFeedLoadListener(new KsAdLoaderContext(context, this, ksNativeLoader, slotSet)));
            }
        } else {
            KsLoadManager loadManager = KsAdSDK.getLoadManager();
            if (loadManager != null) {
                loadManager.loadNativeAd(build, new KsNativeLoadListener(new KsAdLoaderContext(context, this, ksNativeLoader, slotSet)));
            }
        }
    }
}
