/*
 * Coroutine step run for each initialization state. On SuccessAdState it logs and adds
 * AdSdkInitializer's splash ad manager as an observer of the process-wide lifecycle. On
 * SdkInitError it logs the error message. Any other state, such as Idle or BlockedByPrivacyDialog,
 * is ignored.
 */
package ad.sdk;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.hncj.android.ad.core.AdLogger;

import com.hncj.android.ad.core.splash.SplashAdManager;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class InitResultLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;

    public InitResultLambda(Continuation completion) {
        super(2, completion);
    }

    @Override
    public final Object invoke(Object state, Object completion) {
        // Builds a fresh instance through create holding the state, runs it at once, and always
        // returns Unit.
        InitResultLambda lambda = (InitResultLambda) this.create(state, (Continuation) completion);
        lambda.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        com.bumptech.glide.d.u0(value);
        AdState state = (AdState) this.result;
        if (state instanceof SuccessAdState) {
            AdLogger.info("CJAdSdk.Init", "AdSdk init success. ");
            SplashAdManager splashAdManager = AdSdkInitializer.getSplashAdManager();
            // ProcessLifecycleOwner reports the whole app's lifecycle, not a single Activity's, so
            // the splash manager's observation outlives any one page.
            LifecycleOwner owner = ProcessLifecycleOwner.Companion.get();
            Lifecycle lifecycle = owner.getLifecycle();
            lifecycle.addObserver(splashAdManager);
        } else if (state instanceof SdkInitError) {
            AdLogger.error("CJAdSdk.Init", ((SdkInitError) state).message);
        }

        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        InitResultLambda lambda = new InitResultLambda(completion);
        lambda.result = value;
        return lambda;
    }
}
