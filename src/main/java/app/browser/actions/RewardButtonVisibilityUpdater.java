/*
 * Shows or hides the activity's btnRewardAd view according to a Boolean. create stores the value
 * in visible on a new instance tied to the same BrowserActivity, and invoke runs that instance
 * once. invokeSuspend passes the view to e.l with its name and then to e.Z with the flag, before
 * returning Unit.
 */
package app.browser.actions;

import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.d;
import com.bumptech.glide.e;
import com.mivovex.android.rocketbrowser.databinding.ActivityBrowserBinding;
import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class RewardButtonVisibilityUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Read once into isVisible; each emission gets its own instance, so this field is never
     * reused.
     */
    public boolean visible;
    public final BrowserActivity activity;

    public RewardButtonVisibilityUpdater(BrowserActivity browserActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = browserActivity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        d.u0(result);
        boolean isVisible = this.visible;
        ActivityBrowserBinding activityBrowserBinding = this.activity.binding;
        // A null binding sends "binding" to e.b0 and the path ends in throw null, so btnRewardAd
        // is left as it was.
        if (activityBrowserBinding == null) {
            e.b0("binding");
            throw null;
        }
        AppCompatTextView appCompatTextView = activityBrowserBinding.btnRewardAd;
        e.l(appCompatTextView, "btnRewardAd");
        e.Z(appCompatTextView, isVisible);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> continuation) {
        RewardButtonVisibilityUpdater updater = new RewardButtonVisibilityUpdater(this.activity, continuation);
        updater.visible = ((Boolean) value).booleanValue();
        return updater;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((RewardButtonVisibilityUpdater) create(Boolean.valueOf(((Boolean) value).booleanValue()), (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
