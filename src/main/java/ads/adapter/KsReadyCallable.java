/*
 * Checks on each call whether the holder's full-screen video ad exists and is enabled, logs the
 * check, and returns the mediation ready or not-ready status.
 */
package ads.adapter;

import com.bytedance.sdk.openadsdk.mediation.MediationApiLog;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.kwad.sdk.api.KsFullScreenVideoAd;

import java.util.concurrent.Callable;

public final class KsReadyCallable implements Callable {
    public final KsFullVideoHolder loader;

    @Override
    public final Object call() {
        KsFullVideoHolder holder = this.loader;
        holder.getClass();
        MediationApiLog.i("TMe", "ks_KsFullVideoLoader isReadyStatus");
        KsFullScreenVideoAd ad = holder.fullScreenVideoAd;
        // A missing ad counts as not ready, so the result is never null.
        return ad != null && ad.isAdEnable() ? MediationConstant.AdIsReadyStatus.AD_IS_READY : MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }

    public KsReadyCallable(KsFullVideoHolder param) {
        this.loader = param;
    }
}
