/*
 * Runs as a two-argument suspend block that takes a CoroutineScope and passes ten collector
 * lambdas, each bound to the same BrowserActivity, to e.O together with that scope. invoke builds
 * a fresh instance through create, which stores the scope argument, and then runs invokeSuspend on
 * it, so every call works on its own copy. The body has no suspension point and returns Unit after
 * the last hand-off.
 */
package app.browser.actions;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity;

public final class ActivityCreatedBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the scope passed to create; it is typed Object and cast back to CoroutineScope in
     * invokeSuspend.
     */
    public Object scope;
    public final BrowserActivity activity;

    public ActivityCreatedBlock(BrowserActivity activity, Continuation continuation) {
        // Arity 2 matches Function2: the scope and the continuation.
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ActivityCreatedBlock instance = new ActivityCreatedBlock(activity, continuation);
        instance.scope = value;
        return instance;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // The first argument must be a CoroutineScope and the second a Continuation, or the casts
        // throw ClassCastException before any collector is passed on.
        return ((ActivityCreatedBlock) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineScope scope = (CoroutineScope) this.scope;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.d.u0(result);
        // start every collector of the activity in the same scope
        com.bumptech.glide.e.O(scope, null, 0, new InterstitialAdCollector(activity, null), 3);
        com.bumptech.glide.e.O(scope, null, 0, new BrowserActivityFlowCollector(activity, null), 3);
        com.bumptech.glide.e.O(scope, null, 0, new BrowserActivityEventCollector(activity, null), 3);
        com.bumptech.glide.e.O(scope, null, 0, new ForwardButtonCollector(activity, null), 3);
        com.bumptech.glide.e.O(scope, null, 0, new LockPortraitCollector(activity, null), 3);
        com.bumptech.glide.e.O(scope, null, 0, new BrowserActivityCollector(activity, null), 3);
        com.bumptech.glide.e.O(scope, null, 0, new ActivityStateCollector(activity, null), 3);
        com.bumptech.glide.e.O(scope, null, 0, new ActivityCreatedCollector(activity, null), 3);
        com.bumptech.glide.e.O(scope, null, 0, new EventFlowSubscriber(activity, null), 3);
        com.bumptech.glide.e.O(scope, null, 0, new RewardButtonCollector(activity, null), 3);
        // Unit is returned once all ten collectors have been passed to e.O, in the order listed
        // above.
        return Unit.INSTANCE;
    }
}
