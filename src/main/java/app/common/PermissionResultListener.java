/*
 * Handles the outcome of a permission request: it closes the explanation popup that was shown
 * while asking, and it runs the stored action only if the permission was granted. The type field
 * picks a switch branch, and both branches run the same steps.
 */
package app.common;

import android.app.Dialog;

import com.bumptech.glide.e;
import com.qmuiteam.qmui.widget.dialog.QMUIBaseDialog;

import com.permissionx.guolindev.callback.RequestCallback;

import java.util.List;

import actions.SaveQrCodeAction;
import kotlin.jvm.functions.Function0;

public final class PermissionResultListener implements RequestCallback {
    /**
     * Switch selector set by the constructor; every value except 0 takes the default branch.
     */
    public final int type;
    public final Function0<?> onPermissionGranted;
    public final Dialog permissionExplainPopup;

    /**
     * The dialog becomes the popup to dismiss, and the SaveQrCodeAction becomes the callback that
     * runs on success.
     */
    public PermissionResultListener(QMUIBaseDialog dialog, SaveQrCodeAction action, int type) {
        this.type = type;
        this.permissionExplainPopup = dialog;
        this.onPermissionGranted = action;
    }

    @Override
    public final void onResult(boolean granted, List<String> grantedList, List<String> deniedList) {
        switch (type) {
            case 0:
                Function0<?> callback = onPermissionGranted;
                Dialog dialog = permissionExplainPopup;
                e.m(dialog, "$permissionExplainPopup");
                e.m(callback, "$onPermissionGranted");
                // Dismissal comes before the callback and happens whatever the outcome, so the
                // popup is closed before the action runs.
                dialog.dismiss();
                // On denial nothing further happens: there is no retry and no message.
                if (granted) {
                    callback.invoke();
                    return;
                }
                return;
            default:
                Function0<?> otherCallback = onPermissionGranted;
                Dialog otherDialog = permissionExplainPopup;
                e.m(otherDialog, "$permissionExplainPopup");
                e.m(otherCallback, "$onPermissionGranted");
                otherDialog.dismiss();
                if (granted) {
                    otherCallback.invoke();
                    return;
                }
                return;
        }
    }
}
