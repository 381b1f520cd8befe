/*
 * Three-argument suspend lambda that joins an AdLoadResult and the privacy flag into a Pair
 * ordered (privacyAgreed, adState). That is the shape InitAfterSwitchLambda unpacks.
 */
package ad.sdk;


import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class SwitchResultLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public AdLoadResult adState;
    public boolean privacyAgreed;

    public SwitchResultLambda(Continuation completion) {
        super(3, completion);
    }

    @Override
    public final Object invoke(Object state, Object agreed, Object completion) {
        // Each call makes a new instance holding its own arguments, so separate combines never
        // share fields. Unboxing the flag throws if it is null.
        SwitchResultLambda lambda = new SwitchResultLambda((Continuation) completion);
        lambda.adState = (AdLoadResult) state;
        lambda.privacyAgreed = (Boolean) agreed;
        return lambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        com.bumptech.glide.d.u0(value);
        return new Pair(this.privacyAgreed, this.adState);
    }
}
