// Stand-in for the Kuaishou SDK's native (self-rendered) ad (com.kwad.sdk.api, which no registry
// here serves): the app lays out the views; registering them shows the ad and their taps are clicks.
package com.kwad.sdk.api;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public final class KsNativeAd extends BaseKSAd {
    public interface AdInteractionListener {
        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);

        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogShow();
    }

    public interface VideoPlayListener {
        void onVideoPlayStart();

        void onVideoPlayComplete();

        void onVideoPlayError(int code, int extra);
    }

    private VideoPlayListener videoPlayListener;
    public int videoStartReports;
    public int videoEndReports;

    KsNativeAd(KsScene scene) {
        super(scene);
    }

    public String getAdDescription() {
        // A fixed text here; the SDK returns the loaded ad's own description.
        return "快手广告";
    }

    public void setVideoPlayListener(VideoPlayListener listener) {
        videoPlayListener = listener;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> listener.onAdShow(this));
    }

    public void reportAdVideoPlayStart() {
        // Only counted here; the SDK reports the playback to its server.
        videoStartReports++;
    }

    public void reportAdVideoPlayEnd() {
        videoEndReports++;
    }
}
