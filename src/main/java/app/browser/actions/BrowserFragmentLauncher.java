/*
 * When run with a CoroutineScope, passes ten collector objects, each built around the same
 * BrowserFragment, to e.O together with that scope, then finishes with Unit. invoke first calls
 * create, which builds a fresh instance bound to the same fragment and stores the scope in the
 * scope field. It then runs invokeSuspend on that fresh instance, so the receiver itself is never
 * run. The body has no suspension point, so it returns on its first pass.
 */
package app.browser.actions;

import com.bumptech.glide.d;
import com.bumptech.glide.e;
import com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class BrowserFragmentLauncher extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the value given to create; invokeSuspend casts it to CoroutineScope with no check, so
     * it must be a scope before the body runs.
     */
    public Object scope;
    public final BrowserFragment fragment;

    public BrowserFragmentLauncher(BrowserFragment browserFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = browserFragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        d.u0(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // The ten calls run in this order, each with the same scope and the same other arguments
        // null, 0 and 3, and every collector keeps its own reference to the fragment.
        e.O(coroutineScope, null, 0, new PrivacyModeCollector(this.fragment), 3);
        e.O(coroutineScope, null, 0, new BrowserFragmentFlowCollector(this.fragment), 3);
        e.O(coroutineScope, null, 0, new FragmentStateCollector(this.fragment), 3);
        e.O(coroutineScope, null, 0, new FragmentEventCollector(this.fragment), 3);
        e.O(coroutineScope, null, 0, new FavoriteStateCollector(this.fragment), 3);
        e.O(coroutineScope, null, 0, new BrowserStateCollector(this.fragment), 3);
        e.O(coroutineScope, null, 0, new ToutiaoMarqueeCollector(this.fragment), 3);
        e.O(coroutineScope, null, 0, new WeiboMarqueeCollector(this.fragment), 3);
        e.O(coroutineScope, null, 0, new ShortCutFlowCollector(this.fragment), 3);
        e.O(coroutineScope, null, 0, new BaiduMarqueeCollector(this.fragment), 3);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> continuation) {
        BrowserFragmentLauncher launcher = new BrowserFragmentLauncher(this.fragment, continuation);
        launcher.scope = value;
        return launcher;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((BrowserFragmentLauncher) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
