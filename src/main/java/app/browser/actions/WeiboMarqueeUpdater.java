/*
 * Receives a list of items and stores it in one of the BrowserFragment's marquee adapters, then
 * calls a() on the adapter's view when the view is not null. create stores the list on a fresh
 * instance and invoke runs that instance immediately, so each list sent through invoke replaces
 * the adapter's items as a whole.
 */
package app.browser.actions;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import com.stx.xmarqueeview.XMarqueeViewAdapter;
import com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment;
import com.stx.xmarqueeview.XMarqueeView;
import java.util.List;

public final class WeiboMarqueeUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object items;
    public final BrowserFragment fragment;

    public WeiboMarqueeUpdater(BrowserFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        WeiboMarqueeUpdater instance = new WeiboMarqueeUpdater(this.fragment, continuation);
        instance.items = value;
        return instance;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((WeiboMarqueeUpdater) create((List) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.d.u0(result);
        List items = (List) this.items;
        XMarqueeViewAdapter adapter = this.fragment.weiboMarqueeAdapter;
        // A null adapter is not skipped: b0 gets the field name, then throw null, so the method
        // never continues without an adapter.
        if (adapter == null) {
            com.bumptech.glide.e.b0("weiboMarqueeAdapter");
            throw null;
        }
        // The adapter now refers to the incoming list itself, and its earlier list is dropped.
        adapter.items = items;
        XMarqueeView view = adapter.view;
        // A null view means only the items are replaced, with no call to a().
        if (view != null) {
            view.a();
        }
        return Unit.INSTANCE;
    }
}
