/*
 * Extends AdEventListener with load outcomes: success takes no arguments, and failure carries an
 * integer code.
 */
package ad.sdk;

/**
 * 广告加载回调
 */
public interface AdLoadListener extends AdEventListener {
    void onAdLoaded();
    void onAdLoadFailed(int code);
}
