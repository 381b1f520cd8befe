/*
 * Continuation used to resume initOaidAndFetch after it suspends. It holds the initializer, the
 * value delivered on resume and a label counter that initOaidAndFetch reads.
 */
package ad.sdk;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * initOaidAndFetch 挂起后恢复执行用的续体
 */
public final class InitOaidAndFetchContinuation extends ContinuationImpl {
    public final AdSdkInitializer initializer;
    public Object result;
    public int label;

    public InitOaidAndFetchContinuation(AdSdkInitializer initializer, Continuation completion) {
        super(completion);
        this.initializer = initializer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Stores the resumed value and sets the top bit of label without touching its lower bits.
        // It then re-enters initOaidAndFetch with a null second argument and itself as the
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return AdSdkInitializer.initOaidAndFetch(this.initializer, null, this);
    }
}
