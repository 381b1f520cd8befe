/*
 * Delivers each list it receives to HotSearchFragment.setHotItems, paired with the fragment from
 * the constructor. create stores the value in items on a fresh instance tied to the same fragment,
 * and invoke runs that instance once through invokeSuspend. The method returns Unit, and nothing
 * in it suspends.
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

public final class HotSearchListUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Assigned only in create; invoke has already cast the value to List, so a value of another
     * type never reaches this field.
     */
    public Object items;
    public final HotSearchFragment fragment;

    public HotSearchListUpdater(HotSearchFragment hotSearchFragment, Continuation continuation) {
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
        HotSearchListUpdater updater = new HotSearchListUpdater(this.fragment, continuation);
        updater.items = value;
        return updater;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((HotSearchListUpdater) create((List) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
