package common;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Callbacks that capture nothing. LOGIN_CANCEL: the login confirm's cancel has nothing to undo;
 * ON_SHOW/ON_FINISH (interstitial) and ON_AD_SHOW/ON_AD_FINISH (reward video): the ad loads' default
 * show and finish callbacks, which callers leave out.
 */
public enum StaticCallbacks implements Function0<Unit> {
    LOGIN_CANCEL, ON_SHOW, ON_FINISH, ON_AD_SHOW, ON_AD_FINISH;

    @Override
    public Unit invoke() {
        // Every constant does the same thing; the constants differ only in identity.
        return Unit.INSTANCE;
    }
}
