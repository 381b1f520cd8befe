// Stand-in for the Kuaishou SDK's draw (full-screen feed) ad (com.kwad.sdk.api, which no registry
// here serves): a plain placeholder view.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public final class KsDrawAd extends BaseKSAd {
    KsDrawAd(KsScene scene) {
        super(scene);
    }

    public View getDrawView(Context context) {
        return placeholder(context, "快手广告");
    }
}
