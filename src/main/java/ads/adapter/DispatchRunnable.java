/*
 * Runs one of many short actions on a target object, with an integer kind choosing the action.
 * run() casts the target to the type that kind expects and acts on it at once, returning nothing.
 * Ad-holder branches build a draw view, release a holder, report a win, or detach an SDK listener
 * and clear the field. Other branches drive views, a fragment's pending tasks, a popup window, a
 * bottom sheet and a blocking worker loop. Any kind not listed, including 10–12, 16 and 17, falls
 * to the default branch, which treats the target as an identifier.IdStore and reports its
 * counters.
 */
package ads.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.bytedance.sdk.openadsdk.mediation.MediationApiLog;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.QMUIProgressBar;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import java.util.ArrayList;

public final class DispatchRunnable implements Runnable {
    /**
     * Chooses the branch in run(); it is fixed at construction, so each instance always performs
     * the same action.
     */
    public final int kind;
    public final Object target;

    public DispatchRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Each branch casts the target without checking, so a kind paired with the wrong target type
     * throws ClassCastException.
     */
    @Override // java.lang.Runnable
    public final void run() {
        ArrayList pendingTasks;
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                DrawAdHolder drawAdHolder = (DrawAdHolder) obj;
                // Does nothing unless the ad is loaded and the context reference still yields a
                // Context. Success is reported with the container's current width and height,
                // which are 0 if it has not been laid out yet.
                if (drawAdHolder.drawAd != null) {
                    Context context = (Context) drawAdHolder.contextRef.get();
                    if (context != null) {
                        drawAdHolder.drawView = drawAdHolder.drawAd.getDrawView(context);
                        drawAdHolder.notifyRenderSuccess(drawAdHolder.container.getWidth(), drawAdHolder.container.getHeight());
                        return;
                    }
                    return;
                }
                return;
            case 1:
                ((KsAdHolder) obj).release();
                return;
            case 2:
                ((KsFeedAdWrapper) obj).release();
                return;
            case 3:
                KsNativeAdWrapper ksNativeAdWrapper = (KsNativeAdWrapper) obj;
                KsNativeAd ksNativeAd = ksNativeAdWrapper.nativeAd;
                if (ksNativeAd != null) {
                    // The listener is cleared before the field is nulled, so the SDK object keeps
                    // no reference back to this wrapper, and a second run finds null and does
                    // nothing.
                    ksNativeAd.setVideoPlayListener(null);
                    ksNativeAdWrapper.nativeAd = null;
                    return;
                }
                return;
            case 4:
                KsFullVideoHolder ksFullVideoHolder = (KsFullVideoHolder) obj;
                ksFullVideoHolder.getClass();
                MediationApiLog.i("TMe", "ks_KsFullVideoLoader onDestroy");
                KsFullScreenVideoAd ksFullScreenVideoAd = ksFullVideoHolder.fullScreenVideoAd;
                if (ksFullScreenVideoAd != null) {
                    // Same teardown as the native ad, with a log line first: the listener is
                    // detached, then the field is cleared.
                    ksFullScreenVideoAd.setFullScreenVideoAdInteractionListener(null);
                    ksFullVideoHolder.fullScreenVideoAd = null;
                    return;
                }
                return;
            case 5:
                InterstitialLoader interstitialLoader = (InterstitialLoader) obj;
                KsInterstitialAd ksInterstitialAd = interstitialLoader.interstitialAd;
                if (ksInterstitialAd != null) {
                    ksInterstitialAd.setAdInteractionListener(null);
                    interstitialLoader.interstitialAd = null;
                    return;
                }
                return;
            case 6:
                KsRewardVideoBridge ksRewardVideoBridge = (KsRewardVideoBridge) obj;
                KsRewardVideoAd ksRewardVideoAd = ksRewardVideoBridge.ksRewardVideoAd;
                if (ksRewardVideoAd != null) {
                    // Detaching the reward listener and nulling the field makes a repeated run a
                    // no-op.
                    ksRewardVideoAd.setRewardAdInteractionListener(null);
                    ksRewardVideoBridge.ksRewardVideoAd = null;
                    return;
                }
                return;
            case 7:
                ((gdtadapter.AdHolderReward) obj).gdtAd.sendWinNotification((int) ((gdtadapter.AdHolderReward) obj).getCpm());
                return;
            case 8:
                com.bumptech.glide.RequestManager glideItem = (com.bumptech.glide.RequestManager) obj;
                // Registers the request manager as a listener on the object that lifecycleOf
                // returns for it.
                com.bumptech.glide.e.lifecycleOf(glideItem).addListener(glideItem);
                return;
            case 9:
                worker.BlockingWorker blockingWorker = (worker.BlockingWorker) obj;
                blockingWorker.getClass();
                // The loop has no exit: each pass removes one item and processes it in order. An
                // InterruptedException restores the thread's interrupt flag and the loop
                // continues, so this branch holds its thread for good.
                while (true) {
                    try {
                        Object item = blockingWorker.queue.remove();
                        blockingWorker.process((worker.WorkItem) item);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
            case 13:
                QMUIFragment qMUIFragment = (QMUIFragment) obj;
                // Pending tasks run only while the fragment is resumed; otherwise the list is left
                // untouched for a later run.
                if (qMUIFragment.isResumed() && (pendingTasks = qMUIFragment.m) != null) {
                    if (!pendingTasks.isEmpty()) {
                        for (Object task : pendingTasks) {
                            ((Runnable) task).run();
                        }
                    }
                    // The list is nulled after the tasks run, so each queued task runs at most
                    // once through this path; an empty list is cleared the same way.
                    qMUIFragment.m = null;
                    return;
                }
                return;
            case 14:
                ((androidx.customview.widget.ViewDragHelper) obj).abort();
                return;
            case 15:
                ((android.view.View) obj).invalidate();
                return;
            case 18:
                EditText editText = (EditText) obj;
                ((InputMethodManager) editText.getContext().getApplicationContext().getSystemService("input_method")).showSoftInput(editText, 1);
                return;
            case 19:
                QMUIProgressBar qMUIProgressBar = (QMUIProgressBar) obj;
                int i2 = QMUIProgressBar.DEFAULT_STROKE_WIDTH;
                qMUIProgressBar.getClass();
                return;
            case 20:
                ((QMUIBottomSheet) obj).getBehavior().setState(3);
                return;
            case 21:
                popup.PopupHolder popupHolder = (popup.PopupHolder) obj;
                popup.PopupLayoutParams popupLayoutParams = popupHolder.params;
                // The offsets are copied into the params before applyParams and measure, so both
                // of those calls see the new position.
                popupLayoutParams.x = popupHolder.offsetX;
                popupLayoutParams.y = popupHolder.offsetY;
                popupHolder.wrapper.applyParams(popupLayoutParams);
                popupHolder.wrapper.measure(popupHolder.params);
                PopupWindow popupWindow = popupHolder.wrapper.window;
                popup.PopupLayoutParams popupLayoutParams2 = popupHolder.params;
                int i3 = popupLayoutParams2.anchorX;
                int[] iArr = popupLayoutParams2.anchorLocation;
                // Position is the anchor minus anchorLocation, and size is x or y plus the two
                // margins. For example, anchorX 300 and anchorLocation[0] 100 give x 200, and
                // offsetX 40 with margins of 8 and 8 gives width 56, if measure leaves x at
                // offsetX.
                popupWindow.update(i3 - iArr[0], popupLayoutParams2.anchorY - iArr[1], popupLayoutParams2.marginLeft + popupLayoutParams2.x + popupLayoutParams2.marginRight, popupLayoutParams2.marginTop + popupLayoutParams2.y + popupLayoutParams2.marginBottom);
                return;
            default:
                // Sends the collected id counters to the statistics provider, then clears them
                if (identifier.IdStore.oaidFirst + identifier.IdStore.oaidSecond + identifier.IdStore.oaidThird + identifier.IdStore.oaidFourth
                        + (identifier.IdStore.vaidFirst + identifier.IdStore.vaidSecond + identifier.IdStore.vaidThird + identifier.IdStore.vaidFourth)
                        + (identifier.IdStore.aaidFirst + identifier.IdStore.aaidSecond + identifier.IdStore.aaidThird + identifier.IdStore.aaidFourth) > 0) {
                    // Reached only when the sum of the twelve counters is positive, so a period
                    // with no counts sends nothing.
                    ContentValues contentValues = new ContentValues();
                    // Each id is read with its own four counters; readId is static and takes this
                    // IdStore as its first argument.
                    contentValues.put("oaid", identifier.IdStore.readId((identifier.IdStore) obj, identifier.IdStore.oaidFirst, identifier.IdStore.oaidSecond, identifier.IdStore.oaidThird, identifier.IdStore.oaidFourth));
                    contentValues.put("vaid", identifier.IdStore.readId((identifier.IdStore) obj, identifier.IdStore.vaidFirst, identifier.IdStore.vaidSecond, identifier.IdStore.vaidThird, identifier.IdStore.vaidFourth));
                    contentValues.put("aaid", identifier.IdStore.readId((identifier.IdStore) obj, identifier.IdStore.aaidFirst, identifier.IdStore.aaidSecond, identifier.IdStore.aaidThird, identifier.IdStore.aaidFourth));
                    stats.IdStatsLogger idStatsLogger = identifier.IdStore.statsLogger;
                    idStatsLogger.getClass();
                    // The counts are inserted through a content provider at this fixed URI;
                    // bulkInsert returns the number of rows written, and that number is logged.
                    Uri parse = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/STATISTICS_vivo");
                    if (parse != null) {
                        try {
                            StringBuilder sb = new StringBuilder("insert:");
                            int bulkInsert = idStatsLogger.context.getContentResolver().bulkInsert(parse, new ContentValues[]{contentValues});
                            sb.append(bulkInsert);
                            Log.d("VMS_SDK_DB", sb.toString());
                        } catch (Exception e) {
                            Log.e("VMS_SDK_DB", "return insert is error");
                        }
                    }
                    // All twelve fields are zeroed whether or not the insert succeeded, so counts
                    // from a failed insert are not sent again.
                    identifier.IdStore.aaidFirst = 0;
                    identifier.IdStore.aaidSecond = 0;
                    identifier.IdStore.aaidThird = 0;
                    identifier.IdStore.aaidFourth = 0;
                    identifier.IdStore.oaidFirst = 0;
                    identifier.IdStore.oaidSecond = 0;
                    identifier.IdStore.oaidThird = 0;
                    identifier.IdStore.oaidFourth = 0;
                    identifier.IdStore.vaidFirst = 0;
                    identifier.IdStore.vaidSecond = 0;
                    identifier.IdStore.vaidThird = 0;
                    identifier.IdStore.vaidFourth = 0;
                }
                return;
        }
    }
}
