/*
 * Receives the result of a feed ad load and reports at most one outcome to the loader. SDK errors
 * and empty results go to the loader's callback as failures. The first non-null ad is wrapped in a
 * KsFeedAdWrapper, and its notifyLoaded runs either on the thread pool or inline, depending on the
 * request's async flag.
 */
package ads.adapter;

import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.List;

public final class KsFeedLoadListener implements KsLoadManager.FeedAdListener {
    public final KsAdLoaderContext loader;

    @Override
    public final void onError(int i, String msg) {
        KsAdLoaderContext request = loader;
        com.bytedance.msdk.adapter.ks.KsNativeLoader callback = request.callback;
        callback.notifyAdFailed(i, msg);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onFeedAdLoad(List list) {
        KsAdLoaderContext request = loader;
        // A list holding only null entries passes this check, but then nothing is reported,
        // because the loop skips every element.
        if (list == null || list.isEmpty()) {
            com.bytedance.msdk.adapter.ks.KsNativeLoader callback = request.callback;
            callback.notifyAdFailed(80001, "load成功，list为空");
            return;
        }

        // only the first non-null ad is used
        for (KsFeedAd ksFeedAd : (List<KsFeedAd>) list) {
            if (ksFeedAd == null) {
                continue;
            }
            KsFeedAdWrapper loadWrapper = new KsFeedAdWrapper(request, ksFeedAd,
                    request.slotSet, request.context);
            // In async mode notifyLoaded runs on the pool and this callback returns at once.
            // Otherwise it runs on the thread that delivered this callback.
            if (request.async) {
                ThreadPoolHelper.execute(loadWrapper::notifyLoaded);
                return;
            } else {
                loadWrapper.notifyLoaded();
                return;
            }
        }
    }

    public KsFeedLoadListener(KsAdLoaderContext c) {
        this.loader = c;
    }
}
