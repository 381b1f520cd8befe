package app.dialog;

import android.view.LayoutInflater;
import android.view.View;

import com.mivovex.android.rocketbrowser.dialog.CustomDialog;
import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity;
import com.csyzmkj.csbrowser.R;

public abstract class DialogFactory {
    /**
     * The layout may leave out any of the confirm, cancel or close views; each listener is set
     * only when its view is found.
     */
    public static void show(BrowserActivity activity, int layoutId, functions.Callback1 onConfirm,
            functions.Callback1 onCancel, functions.Callback0 onClose) {
        // onConfirm is not null-checked here, unlike onCancel and onClose.
        com.bumptech.glide.e.m(onCancel, "onCancel");
        com.bumptech.glide.e.m(onClose, "onClose");
        CustomDialog dialog = new CustomDialog(activity);
        View view = LayoutInflater.from(activity).inflate(layoutId, null);
        View confirmView = view.findViewById(R.id.must_confirm_any);
        View cancelView = view.findViewById(R.id.must_cancel_any);
        View closeView = view.findViewById(R.id.btn_close);
        if (confirmView != null) {
            com.bumptech.glide.e.R(confirmView, new DialogActionClickListener(onConfirm, dialog, 3));
        }
        if (cancelView != null) {
            com.bumptech.glide.e.R(cancelView, new DialogActionClickListener(onCancel, dialog, 4));
        }
        if (closeView != null) {
            com.bumptech.glide.e.R(closeView, new DialogCloseClickListener(onClose, dialog));
        }
        // Back press can close this dialog but outside taps cannot.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        // Showing on a finishing activity risks a window error, so in that case the dialog is
        // built but never shown.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }
}
