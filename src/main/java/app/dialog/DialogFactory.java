/*
 * Builds and shows a CustomDialog from any layout. It inflates the layout, attaches listeners to
 * whichever of the confirm, cancel and close views the layout contains, and shows the dialog
 * unless the activity is finishing. Views absent from the layout are skipped, so one method serves
 * layouts with any subset of the three buttons.
 */
package app.dialog;

import android.view.LayoutInflater;
import android.view.View;

import com.mivovex.android.rocketbrowser.dialog.CustomDialog;
import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity;
import com.csyzmkj.csbrowser.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class DialogFactory {
    public static void show(BrowserActivity activity, int layoutId, Function1 onConfirm,
            Function1 onCancel, Function0 onClose) {
        com.bumptech.glide.e.m(onCancel, "onCancel");
        com.bumptech.glide.e.m(onClose, "onClose");
        CustomDialog dialog = new CustomDialog(activity);
        // The view is inflated with no parent, so its root layout params are not applied; the
        // dialog's setContentView decides the size.
        View view = LayoutInflater.from(activity).inflate(layoutId, null);
        View confirmView = view.findViewById(R.id.must_confirm_any);
        View cancelView = view.findViewById(R.id.must_cancel_any);
        View closeView = view.findViewById(R.id.btn_close);
        if (confirmView != null) {
            // Confirm and cancel share CustomDialogClickListener with selectors 3 and 4, each
            // holding the dialog so the handler can act on it.
            com.bumptech.glide.e.R(confirmView, new CustomDialogClickListener(onConfirm, dialog, 3));
        }
        if (cancelView != null) {
            com.bumptech.glide.e.R(cancelView, new CustomDialogClickListener(onCancel, dialog, 4));
        }
        if (closeView != null) {
            com.bumptech.glide.e.R(closeView, new DialogClickAction(onClose, dialog));
        }
        // The back key can cancel the dialog, but a touch outside it cannot.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        // When the activity is already finishing, the dialog is built and wired but never shown.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }
}
