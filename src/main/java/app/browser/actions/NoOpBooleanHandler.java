/*
 * Accepts a Boolean and does nothing with it: invoke unboxes the value, which throws on null or
 * another type, and then runs a fresh instance whose invokeSuspend only returns Unit.
 */
package app.browser.actions;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class NoOpBooleanHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public NoOpBooleanHandler(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The value is dropped; no state is kept on the instance.
        return new NoOpBooleanHandler(continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        ((Boolean) value).booleanValue();
        // The unboxed Boolean from the line above is discarded; only its cast matters.
        return new NoOpBooleanHandler((Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }
    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.d.u0(result);
        return Unit.INSTANCE;
    }
}
