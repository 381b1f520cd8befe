/*
 * Pushes a new list of shortcut entries into the fragment's ShortCutEntryAdapter and keeps edit
 * mode consistent with it. create stores the list in items on a new instance bound to the same
 * BrowserFragment, and invoke runs that instance once. invokeSuspend submits the list, leaves edit
 * mode when the list is empty, and then schedules follow-up work on the shortCutList view.
 */
package app.browser.actions;

import androidx.compose.ui.text.input.b;

import com.bumptech.glide.d;
import com.bumptech.glide.e;
import com.mivovex.android.rocketbrowser.databinding.FragmentBrowserBinding;
import com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment;
import com.mivovex.android.rocketbrowser.ui.browser.adapter.ShortCutEntryAdapter;
import com.google.android.material.snackbar.Snackbar;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class ShortCutListUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object items;
    public final BrowserFragment fragment;

    public ShortCutListUpdater(BrowserFragment browserFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = browserFragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        d.u0(result);
        List list = (List) this.items;
        ShortCutEntryAdapter shortCutEntryAdapter2 = this.fragment.shortCutEntryAdapter;
        if (shortCutEntryAdapter2 == null) {
            e.b0("shortCutEntryAdapter");
            throw null;
        }
        // The list is submitted before the empty check, so the adapter already holds the empty
        // list when edit mode is turned off.
        shortCutEntryAdapter2.submitList(list);
        // Runs only for an empty list while editSnackbar is set: with no entries left, edit mode
        // is switched off and the snackbar dismissed. A non-empty list, or a null editSnackbar,
        // skips this block.
        if (list.isEmpty() && this.fragment.editSnackbar != null) {
            ShortCutEntryAdapter shortCutEntryAdapter = this.fragment.shortCutEntryAdapter;
            if (shortCutEntryAdapter == null) {
                e.b0("shortCutEntryAdapter");
                throw null;
            }
            shortCutEntryAdapter.setEditMode(false);
            Snackbar snackbar = this.fragment.editSnackbar;
            if (snackbar == null) {
                e.b0("editSnackbar");
                throw null;
            }
            snackbar.dismiss();
        }
        FragmentBrowserBinding fragmentBrowserBinding = this.fragment.binding;
        if (fragmentBrowserBinding == null) {
            e.b0("binding");
            throw null;
        }
        // postDelayed queues a b built from the fragment and 9 to run on the view's UI thread
        // after 500 ms, for every list, empty or not.
        fragmentBrowserBinding.shortCutList.postDelayed(new b(this.fragment, 9), 500L);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ShortCutListUpdater updater = new ShortCutListUpdater(this.fragment, continuation);
        updater.items = value;
        return updater;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((ShortCutListUpdater) create((List) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
