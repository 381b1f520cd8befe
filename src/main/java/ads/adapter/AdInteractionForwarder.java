/*
 * Relays a KsNativeAd interaction listener onto an AdNotifier: click and show callbacks go to the
 * owner's notify methods, the download-dialog callbacks do nothing, and handleDownloadDialog
 * returns false.
 */
package ads.adapter;

import android.content.DialogInterface;
import android.view.View;

import com.kwad.sdk.api.KsNativeAd;

public final class AdInteractionForwarder implements KsNativeAd.AdInteractionListener {
    /**
     * Receives every relayed click and show event; it is set once in the constructor.
     */
    public final AdNotifier owner;

    @Override
    public final boolean handleDownloadDialog(final DialogInterface.OnClickListener onClickListener) {
        return false;
    }

    @Override
    public final void onAdClicked(final View view, final KsNativeAd ksNativeAd) {
        this.owner.notifyOnClickAd();
    }

    @Override
    public final void onAdShow(final KsNativeAd ksNativeAd) {
        this.owner.notifyOnShowAd();
    }

    @Override
    public final void onDownloadTipsDialogDismiss() {
    }

    @Override
    public final void onDownloadTipsDialogShow() {
    }

    public AdInteractionForwarder(final AdNotifier adNotifier) {
        super();
        this.owner = adNotifier;
    }
}
