package singletons;

import dialogs.DialogUtils;

/** Process-wide helpers created on first use. */
public final class KoinHolder {
    /**
     * Stays null until something assigns it; this class never sets it.
     */
    public static DialogUtils dialogUtils;

    private KoinHolder() {
    }
}
