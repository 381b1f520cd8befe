/*
 * Handles the feed ad's render result. A failure is passed to the loader callback. A success finds
 * a Context, asks the SDK ad for its feed view, stores that view on the wrapper, and then reports
 * success with the wrapper and its mediation Caller.
 */
package ads.adapter;

import android.content.Context;
import android.view.View;

import com.bytedance.msdk.adapter.ks.KsNativeLoader;
import com.kwad.sdk.api.KsFeedAd;

public final class KsFeedRenderListener implements KsFeedAd.AdRenderListener {
    public final KsFeedAdWrapper feedAd;

    @Override
    public final void onAdRenderFailed(int i, String msg) {
        KsFeedAdWrapper wrapper = feedAd;
        KsAdLoaderContext request = wrapper.loaderContext;
        KsNativeLoader callback = request.callback;
        callback.notifyAdFailed(i, msg);
    }

    @Override
    public final void onAdRenderSuccess(View view) {
        View adView = view;
        KsFeedAdWrapper wrapper = feedAd;
        KsAdLoaderContext request = wrapper.loaderContext;
        // The stored context reference may have been cleared, so the rendered view's own context
        // serves as the fallback.
        Context context = request.contextRef.get();
        if (context == null && adView != null) {
            context = adView.getContext();
        }

        KsFeedAd feedAd = wrapper.ksFeedAd;
        if (feedAd != null) {
            if (context != null) {
                // The view argument is replaced by the one getFeedView returns. If there is no
                // context or no ad, wrapper.view is left unchanged, but success is still reported.
                view = feedAd.getFeedView(context);
                wrapper.view = view;
            }
        }

        KsAdLoaderContext request2 = wrapper.loaderContext;
        KsNativeLoader callback = request2.callback;
        callback.notifyAdSuccess(wrapper, wrapper.mGMAd);
    }

    public KsFeedRenderListener(KsFeedAdWrapper c) {
        this.feedAd = c;
    }
}
