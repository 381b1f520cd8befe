/*
 * Reacts to an AdEvent. When e.c compares the event with InterstitialRequested.INSTANCE and
 * returns true, the block passes an InterstitialEventTask for the activity's
 * InterstitialAdViewModel to e.O with that view model's scope. It then calls
 * AdLoadManager.loadInterstitialAd with the activity and two BrowserDialogAction callbacks. Any
 * other event returns Unit with no effect.
 */
package app.browser.actions;

import androidx.lifecycle.ViewModelKt;

import app.ad.AdEvent;
import app.ad.InterstitialEventTask;
import app.ad.InterstitialRequested;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import com.mivovex.android.rocketbrowser.ui.InterstitialAdViewModel;
import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity;
import ad.sdk.AdLoadManager;

public final class InterstitialAdShowHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the AdEvent passed to create; invokeSuspend casts it back.
     */
    public Object state;
    public final BrowserActivity activity;

    public InterstitialAdShowHandler(BrowserActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        InterstitialAdShowHandler instance = new InterstitialAdShowHandler(activity, continuation);
        instance.state = value;
        return instance;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // A value that is not an AdEvent throws ClassCastException here.
        return ((InterstitialAdShowHandler) create((AdEvent) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.d.u0(result);
        if (com.bumptech.glide.e.c((AdEvent) this.state, InterstitialRequested.INSTANCE)) {
            BrowserActivity activity = this.activity;
            InterstitialAdViewModel interstitialAdViewModel = activity.getInterstitialAdViewModel();
            // getClass() acts only as a null check on the view model; its result is dropped.
            interstitialAdViewModel.getClass();
            com.bumptech.glide.e.O(ViewModelKt.getViewModelScope(interstitialAdViewModel), null, 0, new InterstitialEventTask(interstitialAdViewModel, null), 3);
            // The view-model task is passed on before the load call. The values 2, 6 and 7 are
            // passed exactly as written.
            AdLoadManager.loadInterstitialAd(2, activity, new BrowserDialogAction(activity, 6), new BrowserDialogAction(activity, 7));
        }
        return Unit.INSTANCE;
    }
}
