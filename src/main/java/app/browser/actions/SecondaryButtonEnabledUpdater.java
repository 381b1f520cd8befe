/*
 * Makes the activity's secondaryButton enabled or disabled according to a Boolean. invoke unboxes
 * the incoming value, and create stores it in the enabled field of a new instance tied to the same
 * BrowserActivity. invokeSuspend writes it to the button and returns Unit; there is no suspension
 * point.
 */
package app.browser.actions;

import com.bumptech.glide.d;
import com.bumptech.glide.e;
import com.mivovex.android.rocketbrowser.databinding.ActivityBrowserBinding;
import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SecondaryButtonEnabledUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean enabled;
    public final BrowserActivity activity;

    public SecondaryButtonEnabledUpdater(BrowserActivity browserActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = browserActivity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        d.u0(result);
        boolean isEnabled = this.enabled;
        ActivityBrowserBinding activityBrowserBinding = this.activity.binding;
        // Only a non-null binding reaches the button; otherwise "binding" goes to e.b0 and throw
        // null ends the call without touching the view.
        if (activityBrowserBinding != null) {
            activityBrowserBinding.secondaryButton.setEnabled(isEnabled);
            return Unit.INSTANCE;
        }
        e.b0("binding");
        throw null;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> continuation) {
        SecondaryButtonEnabledUpdater updater = new SecondaryButtonEnabledUpdater(this.activity, continuation);
        updater.enabled = ((Boolean) value).booleanValue();
        return updater;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((SecondaryButtonEnabledUpdater) create(Boolean.valueOf(((Boolean) value).booleanValue()), (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
