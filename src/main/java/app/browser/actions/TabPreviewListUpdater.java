/*
 * Replaces the contents of the fragment's tabPreviewAdapter with each list it receives. create
 * stores the list in items on a new instance bound to the same TabPreviewFragment, and invoke runs
 * it once. invokeSuspend submits a copy and returns Unit.
 */
package app.browser.actions;

import androidx.recyclerview.widget.ListAdapter;

import com.bumptech.glide.d;
import com.bumptech.glide.e;
import com.mivovex.android.rocketbrowser.ui.browser.TabPreviewFragment;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class TabPreviewListUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object items;
    public final TabPreviewFragment fragment;

    public TabPreviewListUpdater(TabPreviewFragment tabPreviewFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = tabPreviewFragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        d.u0(result);
        // The list is copied (toList) before submitList, so the adapter receives that result
        // rather than the incoming list itself.
        List list = CollectionsKt.toList((List) this.items);
        // The adapter field is read after the copy is made; if it is still null, the name goes to
        // e.b0 and throw null ends the call before submitList.
        ListAdapter tabPreviewAdapter = this.fragment.tabPreviewAdapter;
        if (tabPreviewAdapter == null) {
            e.b0("tabPreviewAdapter");
            throw null;
        }
        // For any non-empty input the copy is a new object. ListAdapter therefore does not skip
        // the update as it does when handed the very list it already holds.
        tabPreviewAdapter.submitList(list);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> continuation) {
        TabPreviewListUpdater updater = new TabPreviewListUpdater(this.fragment, continuation);
        updater.items = value;
        return updater;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((TabPreviewListUpdater) create((List) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
