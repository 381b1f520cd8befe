/*
 * Receives a native ad load result and reports it to the loader callback. Errors and empty lists
 * become failures. The first non-null ad is wrapped in a KsNativeAdWrapper and reported as a
 * success synchronously on the calling thread, with the request's context as the second argument.
 */
package ads.adapter;

import com.bytedance.msdk.adapter.ks.KsNativeLoader;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;

import java.util.List;

public final class KsNativeLoadListener implements KsLoadManager.NativeAdListener {
    public final KsAdLoaderContext loader;

    @Override
    public final void onError(int i, String msg) {
        KsAdLoaderContext request = loader;
        KsNativeLoader callback = request.callback;
        callback.notifyAdFailed(i, msg);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onNativeAdLoad(List list) {
        KsAdLoaderContext request = loader;
        // An empty result reuses failure code 80001, the same code the loaders use for a bad slot
        // id. A list holding only nulls passes this check and reports nothing.
        if (list == null || list.isEmpty()) {
            KsNativeLoader callback = request.callback;
            callback.notifyAdFailed(80001, "load成功，list为空");
            return;
        }

        // only the first non-null ad is reported
        for (KsNativeAd ksFeedAd : (List<KsNativeAd>) list) {
            if (ksFeedAd == null) {
                continue;
            }
            KsNativeAdWrapper loadWrapper = new KsNativeAdWrapper(request, ksFeedAd,
                    request.slotSet, request.context);
            KsNativeLoader callback = request.callback;
            callback.notifyAdSuccess(loadWrapper, request.context);
            return;
        }
    }

    public KsNativeLoadListener(KsAdLoaderContext c) {
        this.loader = c;
    }
}
