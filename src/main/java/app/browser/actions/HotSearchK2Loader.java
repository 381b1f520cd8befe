package app.browser.actions;

import app.callback.BiCallback;
import app.concurrent.CoroutineScope;
import app.continuation.Continuation;
import app.coroutine.SuspendLambda;
import app.intrinsics.CoroutineSingletons;
import app.lang.Unit;
import com.mivovex.android.rocketbrowser.ui.browser.HotSearchK2Fragment;

/**
 * Launches the fragment's hot-search state collector in the scope passed in at create time.
 */
public final class HotSearchK2Loader extends SuspendLambda implements BiCallback {
    public Object scope;
    public final HotSearchK2Fragment fragment;

    public HotSearchK2Loader(HotSearchK2Fragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The scope arrives as the create argument and is kept on the new instance, because
        // invokeSuspend reads it from the field.
        HotSearchK2Loader instance = new HotSearchK2Loader(fragment, continuation);
        instance.scope = value;
        return instance;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((HotSearchK2Loader) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.d.u0(result);
        // The collector is launched and not awaited, so this body finishes at once while
        // collection goes on.
        com.bumptech.glide.e.O((CoroutineScope) this.scope, null, 0, new HotSearchStateCollector(this.fragment, null), 3);
        return Unit.INSTANCE;
    }
}
