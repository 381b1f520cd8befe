/*
 * Combines two Boolean arguments into one result that is true only when the first is false and the
 * second is true. For example, (false, true) gives true, while (true, true), (true, false) and
 * (false, false) give false. invoke unboxes both arguments into a fresh instance and runs
 * invokeSuspend at once.
 */
package app.browser.actions;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class BooleanNorFunction extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * Stores the first argument of invoke.
     */
    public boolean isSupported;
    public boolean notEmpty;

    public BooleanNorFunction(Continuation continuation) {
        super(3, continuation);
    }

    @Override
    public final Object invoke(Object isTranslator, Object notEmpty, Object isSupported) {
        // The third argument is the continuation; arity 3 matches Function3.
        BooleanNorFunction function = new BooleanNorFunction((Continuation) isSupported);
        function.isSupported = ((Boolean) isTranslator).booleanValue();
        function.notEmpty = ((Boolean) notEmpty).booleanValue();
        return function.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object marker) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.d.u0(marker);
        boolean isTranslator = this.isSupported;
        boolean notEmpty = this.notEmpty;
        // The Boolean result is autoboxed as the lambda's return value.
        return !isTranslator && notEmpty;
    }
}
