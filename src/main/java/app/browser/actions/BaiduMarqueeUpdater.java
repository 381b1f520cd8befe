/*
 * Receives a list of items and stores it in one of the BrowserFragment's marquee adapters, then
 * calls a() on that adapter's view when the view is not null. create keeps the list on a fresh
 * instance and invoke runs that instance at once, so each list sent through invoke replaces the
 * adapter's items as a whole.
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

public final class BaiduMarqueeUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object items;
    public final BrowserFragment fragment;

    public BaiduMarqueeUpdater(BrowserFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        BaiduMarqueeUpdater instance = new BaiduMarqueeUpdater(this.fragment, continuation);
        instance.items = value;
        return instance;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((BaiduMarqueeUpdater) create((List) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.d.u0(result);
        List items = (List) this.items;
        XMarqueeViewAdapter adapter = this.fragment.baiduMarqueeAdapter;
        // A null adapter is not skipped: b0 gets the field name, and throw null follows, so the
        // method never goes on without an adapter.
        if (adapter == null) {
            com.bumptech.glide.e.b0("baiduMarqueeAdapter");
            throw null;
        }
        // The incoming list reference is assigned as it is, replacing the previous list.
        adapter.items = items;
        XMarqueeView view = adapter.view;
        // With a null view only the items are replaced and a() is not called.
        if (view != null) {
            view.a();
        }
        return Unit.INSTANCE;
    }
}
