// Stand-in for the Kuaishou SDK's express feed ad (com.kwad.sdk.api, which no registry here serves):
// renders to one plain placeholder view, shown when it is attached, clicked when tapped.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public final class KsFeedAd extends BaseKSAd {
    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogShow();
    }

    public interface AdRenderListener {
        void onAdRenderFailed(int code, String msg);

        void onAdRenderSuccess(View view);
    }

    private AdInteractionListener listener;
    private View feedView;

    KsFeedAd(KsScene scene) {
        super(scene);
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void render(Context context, AdRenderListener renderListener) {
        // Rendering always succeeds at once with the one cached placeholder here; the SDK can
        // answer through onAdRenderFailed instead.
        renderListener.onAdRenderSuccess(getFeedView(context));
    }

    public View getFeedView(Context context) {
        if (feedView == null) {
            feedView = placeholder(context, "快手广告");
            feedView.setOnClickListener(v -> { if (listener != null) listener.onAdClicked(); });
            feedView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (listener != null) listener.onAdShow();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return feedView;
    }
}
