/*
 * Wraps one object and answers bridge calls in one of two modes chosen at construction. In mode 0
 * the object is a KsNativeAd, and call codes 8165 and 8168 route to reportVideoStart and
 * reportVideoFinish, which pass play start and play end to that ad. In any other mode the object
 * is an AdError, whose code and message are returned for codes 40005 and 40006. The other video
 * report methods do nothing, and getVideoUrl and values return null.
 */
package ads.adapter;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.bridge.IMediationCustomizeVideo;
import com.kwad.sdk.api.KsNativeAd;
import com.qq.e.comm.util.AdError;

public final class AdVideoBridge implements Bridge, IMediationCustomizeVideo {

    /**
     * Chooses how call reads ad: 0 means a KsNativeAd and any other value means an AdError, so a
     * mismatched pair makes the cast in call throw ClassCastException.
     */
    public final int mode;

    public final Object ad;

    public AdVideoBridge(final Object ad, final int mode) {

        super();
        this.mode = mode;
        this.ad = ad;
    }

    @Override
    public final Object call(final int n, final ValueSet set, final Class clazz) {
        switch (mode) {
            case 0: {
                if (n == 8165) {
                    reportVideoStart();
                } else if (n == 8168) {
                    reportVideoFinish();
                }
                return null;
            }
            default: {
                if (n == 40005) {
                    final AdError adError = (AdError) ad;
                    // A null error still yields 0 instead of null, so callers reading the code
                    // always get a number.
                    return (adError != null) ? Integer.valueOf(adError.getErrorCode()) : 0;
                } else if (n == 40006) {
                    final AdError adError2 = (AdError) ad;
                    return (adError2 != null) ? adError2.getErrorMsg() : "";
                }
                return null;
            }
        }
    }

    @Override
    public final String getVideoUrl() {
        return null;
    }

    @Override
    public final void reportVideoAutoStart() {}

    @Override
    public final void reportVideoBreak(final long n) {}

    @Override
    public final void reportVideoContinue(final long n) {}

    @Override
    public final void reportVideoError(final long n, final int n2, final int n3) {
    }

    @Override
    public final void reportVideoFinish() {
        final KsNativeAd ksNativeAd = (KsNativeAd) ad;
        if (ksNativeAd != null) {
            ksNativeAd.reportAdVideoPlayEnd();
        }
    }

    @Override
    public final void reportVideoPause(final long n) {
    }

    @Override
    public final void reportVideoStart() {
        final KsNativeAd ksNativeAd = (KsNativeAd) ad;
        if (ksNativeAd != null) {
            ksNativeAd.reportAdVideoPlayStart();
        }
    }

    @Override
    public final void reportVideoStartError(final int n, final int n2) {
    }

    @Override
    public final ValueSet values() {
        return null;
    }
}
