package common;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** R8-merged callbacks that capture nothing. LOGIN_CANCEL: the login confirm's cancel has nothing to undo. */
public enum StaticCallbacks implements Function0<Unit> {
    LOGIN_CANCEL;

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
