/*
 * Forwards feed ad interaction events from the ad SDK to the mediation Caller held by the wrapped
 * feed ad. Click, show and dislike are sent as distinct call codes with no arguments, and the
 * download tip dialog events are ignored.
 */
package ads.adapter;

import com.bykv.vk.openvk.api.proto.Caller;
import com.kwad.sdk.api.KsFeedAd;

public final class KsFeedInteractionListener implements KsFeedAd.AdInteractionListener {
    public final KsFeedAdWrapper feedAd;

    public KsFeedInteractionListener(KsFeedAdWrapper c) {
        feedAd = c;
    }

    @Override
    public final void onAdClicked() {
        KsFeedAdWrapper wrapper = feedAd;
        // The Caller is read from the wrapper on each event rather than cached, so one set after
        // construction is still used. When it is null, the event is dropped.
        Caller direct = wrapper.mGMAd;
        if (direct != null) {
            direct.call(1009, null, Void.class);
        }
    }

    @Override
    public final void onAdShow() {
        KsFeedAdWrapper wrapper = feedAd;
        Caller direct = wrapper.mGMAd;
        if (direct != null) {
            direct.call(1008, null, Void.class);
        }
    }

    @Override
    public final void onDislikeClicked() {
        KsFeedAdWrapper wrapper = feedAd;
        Caller direct = wrapper.mGMAd;
        if (direct != null) {
            direct.call(1014, null, Void.class);
        }
    }

    @Override
    public final void onDownloadTipsDialogDismiss() {

    }

    @Override
    public final void onDownloadTipsDialogShow() {

    }
}
