/*
 * Receives a list and puts its elements into the HotSearchV2Fragment's pendingItems, replacing the
 * previous contents. create keeps the list on a fresh instance, and invoke runs that instance
 * straight away.
 */
package app.browser.actions;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import com.mivovex.android.rocketbrowser.ui.browser.HotSearchV2Fragment;
import java.util.List;

public final class HotSearchV2ListUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the list passed to create until invokeSuspend reads it.
     */
    public Object items;
    public final HotSearchV2Fragment fragment;

    public HotSearchV2ListUpdater(HotSearchV2Fragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        HotSearchV2ListUpdater instance = new HotSearchV2ListUpdater(this.fragment, continuation);
        instance.items = value;
        return instance;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((HotSearchV2ListUpdater) create((List) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.d.u0(result);
        List items = (List) this.items;
        // Clearing first turns the copy into a replacement: after a 3-element list arrives,
        // pendingItems holds exactly those 3 elements, not the old ones plus 3.
        this.fragment.pendingItems.clear();
        this.fragment.pendingItems.addAll(items);
        // No adapter is notified in this block; only pendingItems changes.
        return Unit.INSTANCE;
    }
}
