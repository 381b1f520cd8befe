/*
 * Bridges the ad SDK's express-ad listener events to mediation Caller objects. On load, each
 * returned view is wrapped in an ExpressAdHolder, stored in the manager's adHolders map keyed by
 * the view, and the holder list is handed to the manager's callback. Later render, exposure, click
 * and close events pass only the view, so each handler looks up that view's holder and forwards a
 * numeric code to the holder's caller. The map is created lazily on the first successful load, so
 * events that arrive before it exists are only logged.
 */
package app.ads.gdt;

import com.bykv.vk.openvk.api.proto.Caller;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationValueSetBuilder;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import logging.AdLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class GdtExpressAdListener implements NativeExpressAD.NativeExpressADListener {
    /**
     * Shared state: every handler reads this manager's callback or adHolders map, and the load and
     * close handlers also write the map.
     */
    public final ExpressAdManager manager;

    public GdtExpressAdListener(ExpressAdManager manager) {
        this.manager = manager;
    }

    public final void onADLoaded(List nativeExpressADViewList) {
        AdLog.log(new StringBuilder("onADLoaded express list = ").append(nativeExpressADViewList).append(" list.size = ").append(nativeExpressADViewList != null ? nativeExpressADViewList.size() : 0).toString());
        ExpressAdManager expressAdManager = this.manager;
        // With a null callback or list nothing is built and no map is created; the log line above
        // still reports size 0 for a null list.
        if (expressAdManager.callback != null && nativeExpressADViewList != null) {
            MediationValueSetBuilder valueSet = MediationValueSetBuilder.create();
            List arrayList = new ArrayList(nativeExpressADViewList.size());
            if (expressAdManager.adHolders == null) {
                // The map is created once and then reused, so holders from earlier loads stay
                // until their view closes.
                expressAdManager.adHolders = new ConcurrentHashMap();
            }
            for (Object obj : nativeExpressADViewList) {
                ExpressAdHolder expressAdHolder = new ExpressAdHolder(expressAdManager, (NativeExpressADView) obj);
                arrayList.add(expressAdHolder);
                // The view object itself is the key, because later events receive only the view
                // and must find its holder from it.
                expressAdManager.adHolders.put(obj, expressAdHolder);
            }
            // Holders are added in the same order as the loaded views, then the whole set goes to
            // the callback with code 60000.
            valueSet.add(50015, arrayList);
            expressAdManager.callback.call(60000, valueSet.build(), null);
        }
    }

    public final void onNoAD(AdError adError) {
        AdLog.log("onNoAD adError = " + adError);
        // Error handling is left entirely to the manager; no holder is looked up here.
        ExpressAdManager.handleError(this.manager, adError);
    }

    public final void onRenderSuccess(NativeExpressADView nativeExpressADView) {
        AdLog.log("onRenderSuccess nativeExpressADView = " + nativeExpressADView);
        ConcurrentHashMap concurrentHashMap = this.manager.adHolders;
        if (concurrentHashMap != null) {
            ExpressAdHolder expressAdHolder = (ExpressAdHolder) concurrentHashMap.get(nativeExpressADView);
            // If the view has no holder, or its holder has no caller yet, the render success is
            // dropped.
            if (expressAdHolder != null && expressAdHolder.caller != null) {
                MediationValueSetBuilder valueSet = MediationValueSetBuilder.create();
                // The fixed values -1 and -2 are sent under keys 50014 and 50016 with code 60017.
                valueSet.add(50014, -1);
                valueSet.add(50016, -2);
                expressAdHolder.caller.call(60017, valueSet.build(), Void.class);
            }
        }
    }

    public final void onRenderFail(NativeExpressADView nativeExpressADView) {
        AdLog.log("onRenderFail nativeExpressADView = " + nativeExpressADView);
        ConcurrentHashMap concurrentHashMap = this.manager.adHolders;
        if (concurrentHashMap != null) {
            ExpressAdHolder expressAdHolder = (ExpressAdHolder) concurrentHashMap.get(nativeExpressADView);
            if (expressAdHolder != null) {
                Caller caller = expressAdHolder.caller;
                if (caller != null) {
                    // A render failure sends code 60016 with no value set.
                    caller.call(60016, null, Void.class);
                }
            }
        }
    }

    /**
     * Leaving the application is neither logged nor forwarded.
     */
    public final void onADLeftApplication(NativeExpressADView nativeExpressADView) {
    }

    public final void onADClosed(NativeExpressADView nativeExpressADView) {
        AdLog.log("onADClosed nativeExpressADView = " + nativeExpressADView);
        ExpressAdManager expressAdManager = this.manager;
        ConcurrentHashMap concurrentHashMap = expressAdManager.adHolders;
        if (concurrentHashMap != null) {
            ExpressAdHolder expressAdHolder = (ExpressAdHolder) concurrentHashMap.get(nativeExpressADView);
            if (expressAdHolder != null) {
                Caller caller = expressAdHolder.caller;
                if (caller != null) {
                    caller.call(60006, null, Void.class);
                }
            }
            // The entry is removed even when no holder was found, so any later event for this view
            // is ignored.
            expressAdManager.adHolders.remove(nativeExpressADView);
        }
        // The view is destroyed even when the map was never created.
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
    }

    public final void onADExposure(NativeExpressADView nativeExpressADView) {
        AdLog.log("onADExposure nativeExpressADView = " + nativeExpressADView);
        ConcurrentHashMap concurrentHashMap = this.manager.adHolders;
        if (concurrentHashMap != null) {
            ExpressAdHolder expressAdHolder = (ExpressAdHolder) concurrentHashMap.get(nativeExpressADView);
            if (expressAdHolder != null) {
                Caller caller = expressAdHolder.caller;
                if (caller != null) {
                    // Exposure is forwarded as code 60009 with no values.
                    caller.call(60009, null, Void.class);
                }
            }
        }
    }

    public final void onADClicked(NativeExpressADView nativeExpressADView) {
        AdLog.log("onADClicked nativeExpressADView = " + nativeExpressADView);
        ConcurrentHashMap concurrentHashMap = this.manager.adHolders;
        if (concurrentHashMap != null) {
            ExpressAdHolder expressAdHolder = (ExpressAdHolder) concurrentHashMap.get(nativeExpressADView);
            if (expressAdHolder != null) {
                Caller caller = expressAdHolder.caller;
                if (caller != null) {
                    // A click is forwarded as code 60004 with no values.
                    caller.call(60004, null, Void.class);
                }
            }
        }
    }
}
