/*
 * Adapts AdEventListener events to two Kotlin lambdas and keeps the page's AdAutoReleaseManager in
 * step. A rendered ad is passed with its width and height to onReward and then added to the
 * release cache. A click runs onClosed and takes the ad back out of the cache. Exposure and errors
 * only go to AdLogUtil, and kind is stored but not read here.
 */
package ad.sdk;

import com.hncj.android.ad.core.AdLogUtil;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * 广告事件转发器，将 AdEventListener 适配为两个回调 Lambda
 */
public final class AdEventForwarder implements AdEventListener {
    public final int kind;
    public final Function0 onClosed;
    public final Function3 onReward;
    public final AdAutoReleaseManager releaser;

    public AdEventForwarder(Function3 onReward, AdAutoReleaseManager releaser, Function0 onClosed, int kind) {
        this.kind = kind;
        this.onClosed = onClosed;
        this.onReward = onReward;
        this.releaser = releaser;
    }

    @Override
    public void onRendered(AdHandle ad, int width, int height) {
        // onReward runs first, so the ad reaches the release cache only if that lambda returns
        // normally.
        onReward.invoke(ad, width, height);
        releaser.addAd(ad);
    }

    @Override
    public void onExposed(AdHandle ad) {
        AdLogUtil.logExposed(ad);
    }

    @Override
    public void onClicked(AdHandle ad) {
        onClosed.invoke();
        releaser.removeAd(ad);
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        AdLogUtil.logError(errorCode, errorMessage);
    }
}
