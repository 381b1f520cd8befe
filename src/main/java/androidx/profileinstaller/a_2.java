package androidx.profileinstaller;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * R8-merged runnable posted to the UI thread. Kind of the (code, finish, invalid) form: a reward
 * load that ended without its reward; code 200 (the house reward's frequency cap) runs the finish
 * callback, any other code the invalid callback with that code.
 */
public final class a_2 implements Runnable {
    private final int code;
    private final Function0 onFinish;
    private final Function1 onInvalid;

    public a_2(int code, Function0 onFinish, Function1 onInvalid) {
        this.code = code;
        this.onFinish = onFinish;
        this.onInvalid = onInvalid;
    }

    @Override
    public void run() {
        if (code == 200) {
            onFinish.invoke();
        } else {
            onInvalid.invoke(code);
        }
    }
}
