/*
 * Runs a no-argument callback when a dialog is dismissed. Types 0 and 1 call it unconditionally
 * after passing it to e.m, while every other type checks it for null first, so only those other
 * types accept a missing callback.
 */
package app.dialog;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final int type;
    public final Function0 onDismiss;

    public DismissListener(Function0 voidCallback, int type) {
        this.type = type;
        this.onDismiss = voidCallback;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int currentType = this.type;
        Function0 voidCallback = this.onDismiss;
        switch (currentType) {
            case 0:
                com.bumptech.glide.e.m(voidCallback, "$onDismiss");
                voidCallback.invoke();
                break;
            case 1:
                com.bumptech.glide.e.m(voidCallback, "$onDismiss");
                voidCallback.invoke();
                break;
            default:
                if (voidCallback != null) {
                    voidCallback.invoke();
                }
                break;
        }
    }
}
