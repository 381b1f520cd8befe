/*
 * Bridges one rewarded video ad between the mediation host and the ad SDK. On construction it
 * registers itself with the host bridge. After that, the host drives it through call() with
 * integer method codes for show, destroy, the destroyed and ready checks, request id lookup, and
 * bid win or loss reports. The ksRewardVideoAd field is the shared state: this class never assigns
 * it a non-null value, the queries read it, and destroy clears it. When async is set, show,
 * destroy, ready and request id work goes to ThreadPoolHelper, and the blocking queries wait up to
 * 500 ms for an answer.
 */
package ads.adapter;

import android.app.Activity;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.msdk.adapter.ks.KsRewardLoader;
import com.bytedance.sdk.openadsdk.mediation.MediationApiLog;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationBaseAdBridge;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationValueSetBuilder;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationValueUtil;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.AdExposureFailedReason;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public final class KsRewardVideoBridge extends MediationBaseAdBridge {
    public final boolean async;
    public final KsRewardLoader ksLoader;
    public final Bridge gmBridge;
    public final MediationAdSlotValueSet slotSet;
    /**
     * Built with a reference to this bridge, and handed by the loader to the SDK as the load
     * listener, so SDK callbacks can reach this instance.
     */
    public final KsRewardInteractionListener interactionListener = new KsRewardInteractionListener(this);

    public KsRewardVideoAd ksRewardVideoAd;

    public KsRewardVideoBridge(KsRewardLoader ksLoader, MediationAdSlotValueSet slotSet, Bridge bridge, boolean async) {
        super(slotSet, bridge);
        this.ksLoader = ksLoader;
        this.slotSet = slotSet;
        gmBridge = bridge;
        this.async = async;
        // The host receives this instance before the constructor finishes and before the loader
        // starts the SDK request. Host calls may therefore arrive while ksRewardVideoAd is still
        // null.
        MediationValueSetBuilder builder = MediationValueSetBuilder.create();
        builder.add(8035, this);
        bridge.call(8128, builder.build(), Void.class);
    }

    /**
     * Dispatches on the method code. Codes that return early give their own value. All others,
     * unknown codes included, fall through and return checkClassType(returnType).
     */
    @Override
    public final Object call(int method, ValueSet valueSet, Class returnType) {
        final boolean isAsync = async;
        if (method == 8113) {
            Activity activity = valueSet.objectValue(20033, Activity.class);
            // A missing activity turns the show request into a silent no-op. In async mode the
            // work is handed to a runnable on the pool instead of calling showAd directly, so
            // call() returns before anything is shown.
            if (activity != null) {
                if (isAsync) {
                    ThreadPoolHelper.execute(new DispatchRunnable2(2, this, activity));
                } else {
                    showAd(activity);
                }
            }
        } else if (method == 8109) {
            onDestroy();
        } else if (method == 8120) {
            return hasDestroyed();
        } else if (method == 8121) {
            return isReadyStatus();
        } else if (method == 8147) {
            String requestId = null;
            if (isAsync) {
                Callable getRequestId = new DispatchCallable(this, 6);
                // In async mode the lookup runs on the pool. A timeout, interruption or task error
                // is printed and leaves requestId null.
                Future future = ThreadPoolHelper.submit(getRequestId);

                // waits at most 500 ms for the worker thread
                try {
                    requestId = (String) future.get(500L, TimeUnit.MILLISECONDS);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    KsRewardVideoAd rewardVideoAd = this.ksRewardVideoAd;
                    if (rewardVideoAd != null) {
                        // The request id is the string form of the llsid entry in the ad's media
                        // extra info. A missing entry or any thrown error gives null.
                        Object object = rewardVideoAd.getMediaExtraInfo().get("llsid");
                        if (object != null) {
                            requestId = object.toString();
                        }
                    }
                } catch (Throwable e) {}
            }
            return requestId;
        } else if (method == 8142) {
            // For a win, and only when BidEcpmUtil allows it for the current ad, the host's map
            // under key 8006 is reduced to a winning and a losing price and passed to setBidEcpm.
            // A null map or null ad skips the report.
            if (BidEcpmUtil.canReportWin(this.ksRewardVideoAd)) {
                Map bidEcpmMap = valueSet.objectValue(8006, Map.class);
                MediationApiLog.i("-------ks_bid_win --------- map = " + bidEcpmMap);
                if (bidEcpmMap != null) {
                    long bidEcpm = BidEcpmUtil.getBidEcpm(bidEcpmMap);
                    long loseEcpm = BidEcpmUtil.getLoseBidEcpm(bidEcpmMap);
                    MediationApiLog.i("-------ks_bid_win --------- bidEcpm = " + bidEcpm + " loseBidEcpm = " + loseEcpm);

                    KsRewardVideoAd rewardVideoAd = this.ksRewardVideoAd;
                    if (rewardVideoAd != null) {
                        rewardVideoAd.setBidEcpm(bidEcpm, loseEcpm);
                    }
                }
            }
        } else if (method == 8144) {
            // For a loss, the map supplies a failure code plus the winner's price, network type
            // and name. These are packed into an AdExposureFailedReason for the SDK. As with wins,
            // a null map or null ad skips the report.
            if (BidEcpmUtil.canReportLose(this.ksRewardVideoAd)) {
                Map bidEcpmMap = valueSet.objectValue(8006, Map.class);
                MediationApiLog.i("-------ks_bid_lose --------- map = " + bidEcpmMap);
                if (bidEcpmMap != null) {
                    int failureCode = BidEcpmUtil.getFailureCode(bidEcpmMap);
                    int ecpm = BidEcpmUtil.getWinEcpm(bidEcpmMap);
                    int adnType = BidEcpmUtil.getAdnType(bidEcpmMap);
                    String adnName = BidEcpmUtil.getAdnName(bidEcpmMap);
                    MediationApiLog.i("-------ks_bid_lose --------- bidEcpm = " + ecpm + " failureCode = " + failureCode);

                    KsRewardVideoAd rewardVideoAd = this.ksRewardVideoAd;
                    if (rewardVideoAd != null) {
                        AdExposureFailedReason failedReason = new AdExposureFailedReason();
                        failedReason.setWinEcpm(ecpm);
                        failedReason.setAdnType(adnType);
                        failedReason.setAdnName(adnName);
                        rewardVideoAd.reportAdExposureFailed(failureCode, failedReason);
                    }
                }
            }
        }
        return MediationValueUtil.checkClassType(returnType);
    }

    @Override
    public final MediationConstant.AdIsReadyStatus isReadyStatus() {
        final boolean isAsync = async;

        // The async check reads the ad on a pool thread. It returns AD_IS_NOT_READY when the
        // answer is null, arrives after 500 ms or fails, so a slow pool reports not ready instead
        // of blocking longer.
        if (isAsync) {
            Callable callable = new RewardReadyCallable(this);
            Future future = ThreadPoolHelper.submit(callable);
            MediationConstant.AdIsReadyStatus adIsReadyStatus;
            try {
                adIsReadyStatus = (MediationConstant.AdIsReadyStatus) future.get(500L, TimeUnit.MILLISECONDS);
                if (adIsReadyStatus == null) {
                    adIsReadyStatus = MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
                }
            } catch (Exception e) {
                e.printStackTrace();
                adIsReadyStatus = MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
            }
            return adIsReadyStatus;
        } else {
            KsRewardVideoAd adnBridgeFactory = ksRewardVideoAd;
            // Ready requires both a held ad and the SDK reporting that ad as still enabled.
            if (adnBridgeFactory == null || !adnBridgeFactory.isAdEnable()) {
                return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
            }
            return MediationConstant.AdIsReadyStatus.AD_IS_READY;
        }
    }

    @Override
    public final void onDestroy() {
        final boolean isAsync = async;

        // In async mode destroy is only queued, so hasDestroyed() may still return false right
        // after this returns.
        if (isAsync) {
            Runnable dispatch = new DispatchRunnable(this, 6);
            ThreadPoolHelper.execute(dispatch);
        } else {
            // The SDK listener is cleared before the reference is dropped. Nulling the field is
            // what makes hasDestroyed() report true.
            KsRewardVideoAd rewardVideoAd = ksRewardVideoAd;
            if (rewardVideoAd != null) {
                rewardVideoAd.setRewardAdInteractionListener(null);
                this.ksRewardVideoAd = null;
            }
        }
    }

    /**
     * Does nothing when no ad is held. Sound follows the slot's muted flag, and stays on when
     * there is no slot. Orientation value 2 requests landscape, and any other value leaves the SDK
     * default.
     */
    public final void showAd(Activity activity) {
        if (ksRewardVideoAd != null) {
            boolean isMuted = false;
            KsVideoPlayConfig.Builder videoBuilder = new KsVideoPlayConfig.Builder();
            MediationAdSlotValueSet slotSet = this.slotSet;
            if (slotSet != null) {
                isMuted = slotSet.isMuted();
            }
            if (slotSet != null && slotSet.getOrientation() == 2) {
                videoBuilder.showLandscape(true);
            }
            videoBuilder.videoSoundEnable(!isMuted);
            KsVideoPlayConfig videoPlayConfig = videoBuilder.build();
            ksRewardVideoAd.showRewardVideoAd(activity, videoPlayConfig);
        }
    }

    /**
     * Destroyed simply means no ad is held, so this is true before an ad is assigned as well as
     * after onDestroy.
     */
    @Override
    public final boolean hasDestroyed() {
        if (ksRewardVideoAd == null) {
            return true;
        }
        return false;
    }

    @Override
    public final ValueSet values() {
        return null;
    }
}
