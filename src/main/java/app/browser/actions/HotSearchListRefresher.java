/*
 * Hands each incoming list to HotSearchFragment.setHotItems along with the fragment captured in
 * the constructor. create makes a new instance tied to the same fragment and stores the value in
 * items, and invoke runs that instance's invokeSuspend once, returning Unit. The body never
 * suspends, so each call completes in a single pass.
 */
package app.browser.actions;

import com.bumptech.glide.d;
import com.mivovex.android.rocketbrowser.ui.browser.HotSearchFragment;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class HotSearchListRefresher extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Written only by create, so each emission gets its own instance; invoke casts the value to
     * List first, so a value of any other type fails there.
     */
    public Object items;
    public final HotSearchFragment fragment;

    public HotSearchListRefresher(HotSearchFragment hotSearchFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = hotSearchFragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        d.u0(result);
        HotSearchFragment.setHotItems(this.fragment, (List) this.items);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        HotSearchListRefresher refresher = new HotSearchListRefresher(this.fragment, continuation);
        refresher.items = value;
        return refresher;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((HotSearchListRefresher) create((List) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
