/*
 * Runs one deferred ad-adapter action on a worker thread, chosen by an integer type code. The
 * constructor stores a target object, a Context and a slot value set. run() casts the target to
 * the class that matches the code and calls its load, show or run method with the slot. After the
 * action returns, it calls ThreadPoolHelper.release with this class's name, passing the
 * application context in some branches and the raw context in others. The caller must pair each
 * code with a target of the matching class, or the cast throws ClassCastException.
 */
package ads.adapter;

import android.content.Context;

import ads.adapter.runner.KsFeedRunnerTask;
import ads.adapter.runner.KsNativeRunnerTask;
import ads.adapter.runner.KsRewardRunnerTask;

import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;

import java.util.HashMap;

public final class AdCallbackTask implements Runnable {
    /**
     * Selects the branch in run(). Codes 0 to 7 each map to one target class, and any other value,
     * negative ones included, falls to the reward runner branch.
     */
    public final int type;
    public final Object target;
    public final Context context;
    public final MediationAdSlotValueSet slotSet;

    public AdCallbackTask(Object target, Context context, MediationAdSlotValueSet mediationAdSlotValueSet, int i) {
        this.type = i;
        this.target = target;
        this.context = context;
        this.slotSet = mediationAdSlotValueSet;
    }

    /**
     * Same as the other constructor with the slot and context arguments swapped. Both store the
     * same fields, so either argument order builds an identical task.
     */
    public AdCallbackTask(Object target, MediationAdSlotValueSet mediationAdSlotValueSet, Context context, int i) {
        this.type = i;
        this.target = target;
        this.slotSet = mediationAdSlotValueSet;
        this.context = context;
    }

    @Override
    public final void run() {
        int i = type;
        MediationAdSlotValueSet slot = slotSet;
        Context ctx = context;

        // Branches 0, 1, 4, 5 and 7 call getApplicationContext(), so they need a non-null context.
        // In every branch, release runs only after the action returns normally, so an exception
        // thrown by the action skips it.
        switch (i) {
            case 0:
                KsAdLoaderContext loader = (KsAdLoaderContext) target;
                loader.loadAd(ctx.getApplicationContext(), slot);
                ThreadPoolHelper.release(ctx.getApplicationContext(), AdCallbackTask.class.getName());
                break;
            case 1:
                KsNativeLoadTask task = (KsNativeLoadTask) target;
                task.load(ctx.getApplicationContext(), slot);
                ThreadPoolHelper.release(ctx.getApplicationContext(), AdCallbackTask.class.getName());
                break;
            case 2:
                KsFeedLoadTask feedLoadTask = (KsFeedLoadTask) target;
                feedLoadTask.load(slot);
                ThreadPoolHelper.release(ctx, AdCallbackTask.class.getName());
                break;
            case 3:
                KsFeedShowTask feedShowTask = (KsFeedShowTask) target;
                feedShowTask.show(slot);
                ThreadPoolHelper.release(ctx, AdCallbackTask.class.getName());
                break;
            case 4:
                KsRewardVideoLoader rewardVideoLoader = (KsRewardVideoLoader) target;
                rewardVideoLoader.loadRewardVideo(slot);
                ThreadPoolHelper.release(ctx.getApplicationContext(), AdCallbackTask.class.getName());
                break;
            case 5:
                KsNativeShowTask showTask = (KsNativeShowTask) target;
                showTask.show(slot);
                ThreadPoolHelper.release(ctx.getApplicationContext(), AdCallbackTask.class.getName());
                break;
            case 6:
                KsFeedRunnerTask feedTask = (KsFeedRunnerTask) target;
                feedTask.run(slot, ctx);
                ThreadPoolHelper.release(ctx, AdCallbackTask.class.getName());
                break;
            case 7:
                KsNativeRunnerTask nativeTask = (KsNativeRunnerTask) target;
                nativeTask.run(ctx.getApplicationContext(), slot);
                ThreadPoolHelper.release(ctx.getApplicationContext(), AdCallbackTask.class.getName());
                break;
            // The default branch covers code 8 and every unlisted code, so an unexpected code
            // paired with a non-reward target fails with ClassCastException.
            default:
                KsRewardRunnerTask rewardRunnerTask = (KsRewardRunnerTask) target;
                HashMap map = KsRewardRunnerTask.pendingTasks;
                rewardRunnerTask.run(ctx, slot);
                ThreadPoolHelper.release(ctx, AdCallbackTask.class.getName());
                break;
        }
    }
}
