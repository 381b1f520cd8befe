package app.browser.actions;

import app.callback.BiCallback;
import app.continuation.Continuation;
import app.coroutine.SuspendLambda;
import app.intrinsics.CoroutineSingletons;
import app.lang.Unit;

/**
 * Accepts a Boolean and does nothing with it.
 */
public final class NoOpBooleanHandler extends SuspendLambda implements BiCallback {
    public NoOpBooleanHandler(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new NoOpBooleanHandler(continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        ((Boolean) value).booleanValue();
        return new NoOpBooleanHandler((Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }
    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.d.u0(result);
        // Always completes at once with Unit.
        return Unit.INSTANCE;
    }
}
