/*
 * Given a CoroutineScope, passes two collectors built around the same TabPreviewFragment to e.O
 * with that scope, then returns Unit. invoke goes through create, which makes a fresh instance
 * tied to the fragment and stores the scope in the scope field. Only that fresh instance runs
 * invokeSuspend.
 */
package app.browser.actions;

import com.bumptech.glide.d;
import com.bumptech.glide.e;
import com.mivovex.android.rocketbrowser.ui.browser.TabPreviewFragment;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class TabPreviewLauncher extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Must hold a CoroutineScope when the body runs, since invokeSuspend casts it without a check.
     */
    public Object scope;
    public final TabPreviewFragment fragment;

    public TabPreviewLauncher(TabPreviewFragment tabPreviewFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = tabPreviewFragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        d.u0(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        TabPreviewFragment tabPreviewFragment = this.fragment;
        // BrowserTabFlowCollector is passed first, then TabPreviewFlowCollector, each with null, 0
        // and 3 as the other arguments.
        e.O(coroutineScope, null, 0, new BrowserTabFlowCollector(tabPreviewFragment), 3);
        e.O(coroutineScope, null, 0, new TabPreviewFlowCollector(tabPreviewFragment), 3);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> continuation) {
        TabPreviewLauncher launcher = new TabPreviewLauncher(this.fragment, continuation);
        launcher.scope = value;
        return launcher;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((TabPreviewLauncher) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
