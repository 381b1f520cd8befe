/*
 * Builds a QMUI dialog with a title, a message and sure and cancel buttons from a view-binding
 * layout, and keeps a callback supplied by the caller. The caller sets messageTitle and
 * messageContent and then calls showMessage(), which copies them into the views before showing;
 * plain show() skips that copy. Each button is passed to e.R with a MessageConfirmClickHandler
 * that holds this dialog and a number telling the buttons apart.
 */
package com.mivovex.android.rocketbrowser.dialog;

import app.dialog.MessageConfirmClickHandler;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.bumptech.glide.e;
import com.mivovex.android.rocketbrowser.databinding.DialogMessageConfirmBinding;
import com.csyzmkj.csbrowser.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIBaseDialog;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

import com.qmuiteam.qmui.skin.QMUISkinManager;

public final class MessageConfirmDialog extends QMUIBaseDialog {
    public final DialogMessageConfirmBinding binding;

    /**
     * Kept as given; no method of this class invokes it.
     */
    public final Function0<Unit> callback;

    /**
     * Read only by showMessage, together with messageContent; a null value shows as empty text.
     */
    public String messageTitle;

    public String messageContent;

    public MessageConfirmDialog(Context context, Function0<Unit> callback) {
        super(context, R.style.MessageDialogStyle);
        e.m(context, "context");
        this.callback = callback;
        View inflate = getLayoutInflater().inflate(R.layout.dialog_message_confirm, null, false);
        // i holds the id of the view about to be looked up, so the exception at the end reports
        // the first missing one.
        int i = R.id.btn_cancel;
        QMUIRoundButton qMUIRoundButton = (QMUIRoundButton) ViewBindings.findChildViewById(inflate, R.id.btn_cancel);
        if (qMUIRoundButton != null) {
            i = R.id.btn_sure;
            QMUIRoundButton qMUIRoundButton2 = (QMUIRoundButton) ViewBindings.findChildViewById(inflate, R.id.btn_sure);
            if (qMUIRoundButton2 != null) {
                i = R.id.content;
                QMUISpanTouchFixTextView qMUISpanTouchFixTextView = (QMUISpanTouchFixTextView) ViewBindings.findChildViewById(inflate, R.id.content);
                if (qMUISpanTouchFixTextView != null) {
                    i = R.id.privacy_container;
                    // privacy_container must be present, but it is not kept in the binding.
                    if (((QMUIConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.privacy_container)) != null) {
                        i = R.id.title;
                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.title);
                        if (appCompatTextView != null) {
                            DialogMessageConfirmBinding dialogMessageConfirmBinding = new DialogMessageConfirmBinding((ConstraintLayout) inflate, qMUIRoundButton, qMUIRoundButton2, qMUISpanTouchFixTextView, appCompatTextView);
                            this.binding = dialogMessageConfirmBinding;
                            setSkinManager(QMUISkinManager.defaultInstance(context));
                            // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the content fills the
                            // dialog window in both directions.
                            setContentView(dialogMessageConfirmBinding.rootView, new ViewGroup.LayoutParams(-1, -1));
                            // The sure button gets handler number 0 and the cancel button number
                            // 1.
                            e.R(qMUIRoundButton2, new MessageConfirmClickHandler(this, 0));
                            e.R(qMUIRoundButton, new MessageConfirmClickHandler(this, 1));
                            return;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Call this rather than show() to display new text: it writes both fields into the views
     * first.
     */
    public final void showMessage() {
        DialogMessageConfirmBinding dialogMessageConfirmBinding = this.binding;
        dialogMessageConfirmBinding.title.setText(this.messageTitle);
        dialogMessageConfirmBinding.content.setText(this.messageContent);
        super.show();
    }

    @Override
    public final void show() {
        super.show();
    }
}
