/*
 * Receives a Boolean and applies it to the selectableView in the BrowserFragment's binding: it
 * sets the view's selected state to the value and then makes the view visible. create unboxes the
 * value onto a fresh instance and invoke runs that instance immediately.
 */
package app.browser.actions;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import com.mivovex.android.rocketbrowser.databinding.FragmentBrowserBinding;
import com.mivovex.android.rocketbrowser.ui.browser.BrowserFragment;

public final class BrowserSelectedStateUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean selected;
    public final BrowserFragment fragment;

    public BrowserSelectedStateUpdater(BrowserFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        BrowserSelectedStateUpdater instance = new BrowserSelectedStateUpdater(fragment, continuation);
        // A null or non-Boolean value fails here, before any view is touched.
        instance.selected = ((Boolean) value).booleanValue();
        return instance;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((BrowserSelectedStateUpdater) create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.d.u0(result);
        boolean bl = this.selected;
        // fragment.binding is read and checked again before each use; a null binding never reaches
        // the view, because b0 is called and throw null follows.
        FragmentBrowserBinding binding = this.fragment.binding;
        if (binding == null) {
            com.bumptech.glide.e.b0("binding");
            throw null;
        }
        binding.selectableView.setSelected(bl);
        FragmentBrowserBinding binding2 = this.fragment.binding;
        if (binding2 == null) {
            com.bumptech.glide.e.b0("binding");
            throw null;
        }
        // 0 is View.VISIBLE, so the view is shown after every update, whether the value is true or
        // false.
        binding2.selectableView.setVisibility(0);
        return Unit.INSTANCE;
    }
}
