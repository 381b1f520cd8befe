/*
 * Packs many unrelated deferred actions into one Runnable: the constructor stores a kind code, a
 * receiver and an argument, and run switches on kind to cast both objects and perform the matching
 * step. Kinds 0 to 10 load or show ads on holders, 11 and 12 run a wrapped task at lowered
 * priority or under the request's strict-mode and error policy, 13 to 19 update views or dispatch
 * messages, 20 drains a coroutine queue, and any other kind resumes a continuation with the
 * receiver's exception. Each caller must pair a kind with the receiver and argument types that run
 * casts to, or run throws ClassCastException.
 */
package ads.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.StrictMode;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.d;
import com.bumptech.glide.e;
import com.bumptech.glide.f;
import com.mivovex.android.rocketbrowser.ui.search.adapter.SearchHistorySectionAdapter;
import com.mivovex.android.rocketbrowser.views.FlexBoxMaxLinesLayout;
import com.github.gzuliyujiang.dialog.ModalDialog;
import com.hncj.android.ad.activity.LocalRewardActivity;
import com.qmuiteam.qmui.widget.pullLayout.QMUIPullLayout;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import java.util.List;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import keyevent.KeyEventSender;
import dispatch.MessageDispatcher;
import dispatch.MessageItem;
import support.handler.MessageValue;
import executor.RequestState;
import scheduling.CoroutineDispatchQueue;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import gdtadapter.AdHolderInterstitial;
import gdtadapter.AdHolderReward;
import gdtadapter.AdHolderSplash;
import gdtadapter.AdHolderBanner;

public final class DispatchRunnable2 implements Runnable {
    /**
     * Picks the branch in run; values 0 to 20 have their own cases and anything else falls to the
     * default continuation branch.
     */
    public final int kind;

    /**
     * The object acted on, whose type depends on kind; kind 15 stores a URL string here.
     */
    public final Object receiver;

    /**
     * Not final because kind 20 replaces it with each next queued task while it drains the queue.
     */
    public Object argument;

    /**
     * Takes kind first; the other constructor takes the same values in reverse order.
     */
    public DispatchRunnable2(int kind, Object receiver, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ((KsFullVideoHolder) this.receiver).showAd((Activity) this.argument);
                return;
            }
            case 1: {
                ((InterstitialLoader) this.receiver).showAd((Activity) this.argument);
                return;
            }
            case 2: {
                ((KsRewardVideoBridge) this.receiver).showAd((Activity) this.argument);
                return;

            }
            case 3: {
                ((KsAdHolderBase) this.receiver).showAd((ViewGroup) this.argument);
                return;
            }
            case 4:
                ((AdHolderSplash) this.receiver).loadAd((Context) this.argument);

                // After loading, the context and this class's name are passed to
                // ThreadPoolHelper.release; kinds 6 and 8 do the same.
                String name = DispatchRunnable2.class.getName();
                ThreadPoolHelper.release((Context) this.argument, name);

                return;
            case 5:
                AdHolderSplash splashHolder = (AdHolderSplash) this.receiver;
                Activity splashActivity = (Activity) this.argument;
                UnifiedInterstitialAD unifiedInterstitialAD = splashHolder.gdtAd;
                // Shows nothing, rather than throwing, when the holder has no loaded ad yet.
                if (unifiedInterstitialAD != null) {
                    unifiedInterstitialAD.showFullScreenAD(splashActivity);
                }
                return;
            case 6:
                ((AdHolderInterstitial) this.receiver).loadAd((Context) this.argument);
                String interstitialName = DispatchRunnable2.class.getName();
                ThreadPoolHelper.release((Context) this.argument, interstitialName);
                return;
            case 7:
                AdHolderInterstitial interstitialHolder = (AdHolderInterstitial) this.receiver;
                Activity interstitialActivity = (Activity) this.argument;
                // Skips the show when the ad is not loaded or the activity is null or already
                // finishing.
                if (interstitialHolder.gdtAd != null && interstitialActivity != null && !interstitialActivity.isFinishing()) {
                    interstitialHolder.gdtAd.show(interstitialActivity);
                }
                return;
            // Unlike kinds 4 and 6, which pass the given context as is, this load uses its
            // application context.
            case 8:
                ((AdHolderReward) this.receiver).loadAd(((Context) this.argument).getApplicationContext());
                String rewardName = DispatchRunnable2.class.getName();
                ThreadPoolHelper.release((Context) this.argument, rewardName);

                return;
            case 9:
                AdHolderReward rewardHolder = (AdHolderReward) this.receiver;
                Activity rewardActivity = (Activity) this.argument;
                if (rewardHolder.gdtAd != null) {
                    // With server bidding, the ad's own eCPM is set back as its bid price before
                    // it is shown.
                    if (rewardHolder.adConfig.isServerBidding()) {
                        rewardHolder.gdtAd.setBidECPM(rewardHolder.gdtAd.getECPM());
                    }
                    rewardHolder.gdtAd.showAD(rewardActivity);
                }
                return;
            case 10: {
                ((AdHolderBanner) this.receiver).showAd((ViewGroup) this.argument);
                return;
            }
            case 11:
                // Priority 10 is THREAD_PRIORITY_BACKGROUND, so the wrapped task runs below normal
                // threads.
                android.os.Process.setThreadPriority(10);
                ((Runnable) this.argument).run();
                return;
            case 12: {
                RequestState requestState1 = (RequestState) this.receiver;
                // When the request forbids network use, any network access on this thread kills
                // the process through the strict-mode death penalty.
                if (requestState1.preventNetworkOperations) {
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }

                try {
                    ((Runnable) this.argument).run();
                } catch (Throwable throwable) {
                    // errorPolicy 3 swallows the throwable, 4 logs it under the GlideExecutor tag
                    // when error level is loggable for it, and any other value rethrows it wrapped
                    // in a RuntimeException.
                    int policyKind = requestState1.errorPolicy;
                    switch (policyKind) {
                        case 3:
                            break;
                        case 4:
                            if (Log.isLoggable("GlideExecutor", 6)) {
                                Log.e("GlideExecutor", "Request threw uncaught throwable", throwable);
                            }
                            break;
                        default:
                            throw new RuntimeException("Request threw uncaught throwable", throwable);
                    }
                }
                return;
            }
            case 13: {
                final SearchHistorySectionAdapter.SearchHistorySectionViewHolder holder =
                        (SearchHistorySectionAdapter.SearchHistorySectionViewHolder) this.argument;

                RecyclerView.LayoutManager layoutManager = holder.binding.recyclerView.getLayoutManager();
                FlexBoxMaxLinesLayout flexBoxLayout = null;
                if (layoutManager instanceof FlexBoxMaxLinesLayout) {
                    flexBoxLayout = (FlexBoxMaxLinesLayout) layoutManager;
                }
                if (flexBoxLayout != null) {
                    // With the list capped at two lines, the toggle is shown only when fewer items
                    // are visible than the list holds, e.g. 6 visible of 9 shows it; either way it
                    // is left unselected.
                    if (flexBoxLayout.getMaxVisibleLines() == 2) {
                        int i = ((List<?>) this.receiver).size();
                        int displayedCount = flexBoxLayout.getVisibleItemCount();

                        ImageView btnToggle = holder.binding.btnToggle;
                        e.l(btnToggle, "btnToggle");
                        e.Z(btnToggle, displayedCount < i);
                        holder.binding.btnToggle.setSelected(false);
                    } else {
                        // Otherwise, two or fewer flex lines restores the two-line cap and hides
                        // the toggle, while more lines keep it visible and selected.
                        if (flexBoxLayout.getFlexLinesInternal().size() <= 2) {
                            flexBoxLayout.setMaxLine(2);
                            ImageView btnToggle = holder.binding.btnToggle;
                            e.l(btnToggle, "btnToggle");
                            e.Z(btnToggle, false);
                            holder.binding.btnToggle.setSelected(false);
                        } else {
                            ImageView btnToggle = holder.binding.btnToggle;
                            e.l(btnToggle, "btnToggle");
                            e.Z(btnToggle, true);
                            holder.binding.btnToggle.setSelected(true);
                        }
                    }
                }
                return;
            }
            case 14: {
                ((ModalDialog) this.receiver).titleView.setText((CharSequence) this.argument);
                return;
            }
            case 15: {
                // Loads the receiver URL as a drawable into the activity's bottom image view with
                // Glide.
                ImageView imageView = ((LocalRewardActivity) this.argument).bottomImageView;
                if (imageView != null) {
                    com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(imageView);
                    String url = (String) this.receiver;
                    requestManager.getClass();
                    com.bumptech.glide.RequestBuilder<Drawable> builder = requestManager.asDrawable().load(url);
                    ImageView targetView = ((LocalRewardActivity) this.argument).bottomImageView;
                    if (targetView != null) {
                        builder.into(targetView);
                        return;
                    }
                }

                e.b0("bottomImageView");
                throw null;

            }
            case 16: {
                QMUIPullLayout pullLayout = (QMUIPullLayout) this.receiver;
                int k = QMUIPullLayout.PULL_EDGE_TOP;
                pullLayout.getClass();
                throw null;
            }
            case 17: {
                KeyEventSender keyEventSender = (KeyEventSender) this.receiver;
                android.view.View keyEventTarget = (android.view.View) this.argument;
                int state = KeyEventSender.state;
                keyEventSender.getClass();
                // Builds a synthetic F1 key-down event stamped with the current uptime and marked
                // as from the virtual keyboard, and sends it straight to the target view.
                KeyEvent event = new KeyEvent(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_F1, 0, 0, KeyCharacterMap.VIRTUAL_KEYBOARD, 0);
                keyEventTarget.dispatchKeyEvent(event);
                return;
            }

            case 18: {
                MessageDispatcher message = (MessageDispatcher) this.receiver;
                MessageItem messageItem = (MessageItem) this.argument;

                // Receiver and argument swap roles between kinds 18 and 19: here the dispatcher is
                // the receiver, in 19 it is the argument.
                message.handleItem(messageItem);
                return;
            }
            case 19: {
                MessageDispatcher dispatcher = (MessageDispatcher) this.argument;
                dispatcher.handleValue((MessageValue) this.receiver);
                return;
            }
            case 20: {
                CoroutineDispatchQueue queue;
                kotlinx.coroutines.CoroutineDispatcher dispatcher;
                int count = 0;
                // Runs the current task, then keeps pulling tasks from the queue on this same
                // runnable until the queue is empty.
                while (true) {
                    try {
                        Runnable runnable = (Runnable) this.argument;
                        runnable.run();
                    } catch (Throwable throwable) {
                        // A failing task is passed to f.x with the empty coroutine context and
                        // does not stop the loop.
                        f.x(EmptyCoroutineContext.INSTANCE, throwable);
                    }
                    queue = (CoroutineDispatchQueue) this.receiver;
                    AtomicIntegerFieldUpdater updater = CoroutineDispatchQueue.runningWorkers;
                    Runnable block = queue.nextTask();
                    // An empty queue ends this worker; each next task is stored in argument so
                    // that a resubmitted run starts with it.
                    if (block == null) return;
                    this.argument = block;
                    // after 16 tasks, hand this worker back to the dispatcher if it asks for a dispatch
                    if (++count < 16) continue;
                    dispatcher = queue.dispatcher;
                    // Once count reaches 16, every further task triggers this check; if no
                    // dispatch is needed the loop keeps going, otherwise this runnable is
                    // resubmitted with the next task already stored.
                    if (dispatcher.isDispatchNeeded(queue)) break;
                }
                dispatcher.dispatch(queue, this);
                return;
            }
            default: {
                // Any kind not listed, negative values included, resumes the continuation derived
                // from argument with a result derived from the receiver's exception.
                final Continuation continuation = e.L((Continuation) this.argument);
                continuation.resumeWith(d.w((Exception) this.receiver));
            }
        }
    }

    /**
     * Sets the same fields as the first constructor, taking argument first and kind last.
     */
    public DispatchRunnable2(Object argument, Object receiver, int kind) {
        this.kind = kind;
        this.argument = argument;
        this.receiver = receiver;
    }
}
