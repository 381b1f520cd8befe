/*
 * Calls notifyDataSetChanged on the HotSearchV2Fragment's adapter each time it runs, so the
 * adapter takes up whatever data the fragment holds at that moment. invoke creates a fresh
 * instance and runs its invokeSuspend at once.
 */
package app.browser.actions;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import com.mivovex.android.rocketbrowser.ui.browser.HotSearchV2Fragment;

public final class HotSearchV2AdapterRefresher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HotSearchV2Fragment fragment;

    public HotSearchV2AdapterRefresher(HotSearchV2Fragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The scope argument is not kept; only the fragment is carried to the new instance.
        return new HotSearchV2AdapterRefresher(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // The value is still cast to CoroutineScope, so a value of another type throws even though
        // it is unused.
        return ((HotSearchV2AdapterRefresher) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.d.u0(result);
        // The adapter field is used here without a null check.
        this.fragment.adapter.notifyDataSetChanged();
        return Unit.INSTANCE;
    }
}
