package ads.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsDrawAd;

import java.lang.ref.WeakReference;

/** A Kuaishou draw ad: its view is built for the container and reported rendered at its size. */
public final class DrawAdHolder extends AdNotifier {
    public final WeakReference<Context> contextRef;
    public final ViewGroup container;
    public KsDrawAd drawAd;
    public View drawView;

    public DrawAdHolder(KsDrawAd drawAd, ViewGroup container) {
        this.drawAd = drawAd;
        // Also stored as ksAd so the shared notifier code sees the same ad.
        this.ksAd = drawAd;
        this.container = container;
        // Weak, so this reference by itself does not keep the context from being collected.
        this.contextRef = new WeakReference<>(container.getContext());
    }
}
