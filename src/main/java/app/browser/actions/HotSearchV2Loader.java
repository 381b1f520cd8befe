package app.browser.actions;

import app.callback.BiCallback;
import app.concurrent.CoroutineScope;
import app.continuation.Continuation;
import app.coroutine.SuspendLambda;
import app.intrinsics.CoroutineSingletons;
import app.lang.Unit;
import com.mivovex.android.rocketbrowser.ui.browser.HotSearchV2Fragment;

/**
 * Launches the second hot-search state collector in the scope passed in at create time.
 */
public final class HotSearchV2Loader extends SuspendLambda implements BiCallback {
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
        return ((HotSearchV2Loader) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.d.u0(result);
        // The collector is launched and not awaited, so this body returns at once.
        com.bumptech.glide.e.O((CoroutineScope) this.scope, null, 0, new HotSearchStateCollector2(this.fragment, null), 3);
        return Unit.INSTANCE;
    }
}
