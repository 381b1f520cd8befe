/*
 * Receives a list and sets the activity's multiTabVisible flag from its size and last entry.
 * create stores the list in items on a new instance tied to the same BrowserActivity. invoke runs
 * that instance's invokeSuspend once and returns Unit.
 */
package app.browser.actions;

import com.bumptech.glide.d;
import com.bumptech.glide.e;
import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity;
import item.MarkerItem;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class MultiTabStateUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object items;
    public final BrowserActivity activity;

    public MultiTabStateUpdater(BrowserActivity browserActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = browserActivity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        d.u0(result);
        List list = (List) this.items;
        // Defaults to false, so an empty list or a single entry leaves the flag off. For example,
        // three entries ending in MarkerItem.INSTANCE give true, three entries ending in anything
        // else give false, and one entry holding just the marker gives false.
        boolean multiTab = false;
        // more than one entry and the last one is the marker item
        if (list.size() > 1 && e.c(CollectionsKt.lastOrNull(list), MarkerItem.INSTANCE)) {
            multiTab = true;
        }
        // Written on every emission, so a later list can switch the flag back to false.
        this.activity.multiTabVisible = multiTab;
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> continuation) {
        MultiTabStateUpdater updater = new MultiTabStateUpdater(this.activity, continuation);
        updater.items = value;
        return updater;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((MultiTabStateUpdater) create((List) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
