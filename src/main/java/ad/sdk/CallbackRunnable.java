/*
 * Wraps a no-argument Kotlin lambda as a Runnable so it can be posted or executed. run simply
 * invokes it and never reads kind.
 */
package ad.sdk;

import kotlin.jvm.functions.Function0;

/**
 * 用于控制ad event事件中的回调执行的Runnable
 */
public final class CallbackRunnable implements Runnable {
    /**
     * 回调类型，各类型的执行方式相同
     */
    public final int kind;
    /**
     * 需要执行的回调
     */
    public final Function0 callback;

    public CallbackRunnable(Function0 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.invoke();
    }
}
