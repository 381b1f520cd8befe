/*
 * Coroutine step that decides how SDK initialization goes on once the ad switch config load has
 * finished and the privacy answer is known. It receives a Pair of privacy flag and AdLoadResult,
 * in the order SwitchResultLambda builds. It then either calls AdSdkInitializer.init or sets
 * initState to BlockedByPrivacyDialog. A load error first saves the default AdConfigBean and then
 * makes the same decision. Results that are neither AdLoadSuccess nor AdLoadError cause no action.
 */
package ad.sdk;

import android.content.Context;

import com.hncj.android.ad.core.AdLogger;
import com.hncj.android.ad.core.AdConfig;

import com.hncj.android.ad.repository.localcache.AdConfigCache;
import com.hncj.android.ad.repository.model.AdConfigBean;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class InitAfterSwitchLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Pair<privacyAgreed, adState>
     */
    public Object result;
    public final Context context;
    public final AdConfig initCallback;

    @Override
    public final Object invoke(Object pair, Object completion) {
        // Each call runs on a fresh copy made by create, with the pair held in result, so repeated
        // emissions do not share state through this instance.
        InitAfterSwitchLambda lambda = (InitAfterSwitchLambda) this.create(pair, (Continuation) completion);
        lambda.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        com.bumptech.glide.d.u0(value);
        Pair pair = (Pair) this.result;
        boolean bool = (Boolean) pair.getFirst();
        AdLoadResult adState = (AdLoadResult) pair.getSecond();
        if (adState instanceof AdLoadSuccess) {
            AdLogger.info("CJAdSdk.Init", "ad switch load success, privacy agreed " + bool + " ");
            // Rule shared by both branches: agreed privacy always initializes. Without agreement,
            // a compliant cached config blocks init behind the privacy dialog; otherwise init goes
            // ahead anyway. Example: agreed false and compliant false, so init runs.
            if (bool) {
                AdSdkInitializer.init(this.context, this.initCallback);
            } else if (AdConfigCache.INSTANCE.isCompliant()) {
                BlockedByPrivacyDialog state = BlockedByPrivacyDialog.INSTANCE;
                AdSdkInitializer.initState.setValue(state);
            } else {
                AdSdkInitializer.init(this.context, this.initCallback);
            }
        } else if (adState instanceof AdLoadError) {
            AdLogger.info("CJAdSdk.Init", "ad switch load error ,use default config to init, privacy agreed " + bool);
            // Example: load error, agreed false, compliant true. The default config is saved, the
            // state becomes BlockedByPrivacyDialog, and init is not called.
            AdConfigBean.Default.save();
            if (bool) {
                AdSdkInitializer.init(this.context, this.initCallback);
            } else if (AdConfigCache.INSTANCE.isCompliant()) {
                BlockedByPrivacyDialog state = BlockedByPrivacyDialog.INSTANCE;
                AdSdkInitializer.initState.setValue(state);
            } else {
                AdSdkInitializer.init(this.context, this.initCallback);
            }
        }

        return Unit.INSTANCE;
    }

    public InitAfterSwitchLambda(Context context, AdConfig initCallback, Continuation completion) {
        super(2, completion);
        this.context = context;
        this.initCallback = initCallback;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Copies context and initCallback into the new instance, so every emission initializes
        // with the same pair of values.
        InitAfterSwitchLambda lambda = new InitAfterSwitchLambda(this.context, this.initCallback, completion);
        lambda.result = value;
        return (Continuation) lambda;
    }
}
