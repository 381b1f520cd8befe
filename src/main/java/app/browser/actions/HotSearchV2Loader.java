/*
 * Takes a CoroutineScope and passes a HotSearchV2StateCollector, bound to the HotSearchV2Fragment,
 * to e.O together with that scope. invoke runs a fresh instance from create, which stores the
 * scope, so each call uses its own scope.
 */
package app.browser.actions;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import com.mivovex.android.rocketbrowser.ui.browser.HotSearchV2Fragment;

public final class HotSearchV2Loader extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only in create and cast back to CoroutineScope when the block runs.
     */
    public Object scope;
    public final HotSearchV2Fragment fragment;

    public HotSearchV2Loader(HotSearchV2Fragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        HotSearchV2Loader instance = new HotSearchV2Loader(this.fragment, continuation);
        instance.scope = value;
        return instance;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // The casts require a CoroutineScope and a Continuation, or ClassCastException is thrown.
        return ((HotSearchV2Loader) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.d.u0(result);
        com.bumptech.glide.e.O((CoroutineScope) this.scope, null, 0, new HotSearchV2StateCollector(this.fragment), 3);
        // Unit is returned right after the single hand-off.
        return Unit.INSTANCE;
    }
}
