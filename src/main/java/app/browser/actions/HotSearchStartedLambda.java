/*
 * Takes a CoroutineScope and passes one HotSearchStateCollector, bound to the HotSearchK2Fragment,
 * to e.O together with that scope. invoke runs a fresh instance made by create, which stores the
 * scope, so the scope of each call stays with its own instance.
 */
package app.browser.actions;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import com.mivovex.android.rocketbrowser.ui.browser.HotSearchK2Fragment;

public final class HotSearchStartedLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create; invokeSuspend casts it back to CoroutineScope.
     */
    public Object scope;
    public final HotSearchK2Fragment fragment;

    public HotSearchStartedLambda(HotSearchK2Fragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        HotSearchStartedLambda instance = new HotSearchStartedLambda(fragment, continuation);
        instance.scope = value;
        return instance;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // A value that is not a CoroutineScope throws ClassCastException here, before create runs.
        return ((HotSearchStartedLambda) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.d.u0(result);
        com.bumptech.glide.e.O((CoroutineScope) this.scope, null, 0, new HotSearchStateCollector(this.fragment), 3);
        // Unit is returned directly after the single hand-off.
        return Unit.INSTANCE;
    }
}
