/*
 * A full-size QMUI message dialog with a title, a message, one checkbox and sure/cancel buttons.
 * The constructor stores a Function1 taking a Boolean and a Function0, inflates the layout and
 * checks six views in order. It then builds the binding and gives each button a
 * ConfirmCheckboxClickListener bound to this dialog: 0 for sure, 1 for cancel. title, checkboxText
 * and message are plain fields the caller fills. show copies them into the views, so they must be
 * set before show to appear.
 */
package com.mivovex.android.rocketbrowser.dialog;

import app.dialog.ConfirmCheckboxClickListener;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.e;
import com.mivovex.android.rocketbrowser.databinding.DialogConfirmWithCheckboxBinding;
import com.csyzmkj.csbrowser.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIBaseDialog;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

import com.qmuiteam.qmui.skin.QMUISkinManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ConfirmWithCheckboxDialog extends QMUIBaseDialog {
    public final DialogConfirmWithCheckboxBinding binding;
    public final Function1<? super Boolean, Unit> confirmCallback;
    public final Function0<Unit> cancelCallback;
    /**
     * These three fields are read only by show. Changing them after the dialog is visible has no
     * effect until show runs again.
     */
    public String title;
    public String checkboxText;
    public String message;

    public ConfirmWithCheckboxDialog(Context context, Function1<? super Boolean, Unit> multiActionListener, Function0<Unit> cancelListener) {
        super(context, R.style.MessageDialogStyle);
        this.confirmCallback = multiActionListener;
        this.cancelCallback = cancelListener;
        View inflate = getLayoutInflater().inflate(R.layout.dialog_confirm_with_checkbox, null, false);
        // i tracks the lookup in progress, in the order cancel button, sure button, checkbox,
        // content, privacy container, title. The throw names the first one missing.
        int i = R.id.btn_cancel;
        QMUIRoundButton qMUIRoundButton = (QMUIRoundButton) ViewBindings.findChildViewById(inflate, R.id.btn_cancel);
        if (qMUIRoundButton != null) {
            i = R.id.btn_sure;
            QMUIRoundButton qMUIRoundButton2 = (QMUIRoundButton) ViewBindings.findChildViewById(inflate, R.id.btn_sure);
            if (qMUIRoundButton2 != null) {
                i = R.id.checkbox;
                AppCompatCheckBox appCompatCheckBox = (AppCompatCheckBox) ViewBindings.findChildViewById(inflate, R.id.checkbox);
                if (appCompatCheckBox != null) {
                    i = R.id.content;
                    QMUISpanTouchFixTextView qMUISpanTouchFixTextView = (QMUISpanTouchFixTextView) ViewBindings.findChildViewById(inflate, R.id.content);
                    if (qMUISpanTouchFixTextView != null) {
                        i = R.id.privacy_container;
                        // The privacy container must exist, but it is not kept in the binding.
                        if ((QMUIConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.privacy_container) != null) {
                            i = R.id.title;
                            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.title);
                            if (appCompatTextView != null) {
                                ConstraintLayout constraintLayoutH = (ConstraintLayout) inflate;
                                this.binding = new DialogConfirmWithCheckboxBinding(constraintLayoutH, qMUIRoundButton, qMUIRoundButton2, appCompatCheckBox, qMUISpanTouchFixTextView, appCompatTextView);
                                setSkinManager(QMUISkinManager.defaultInstance(context));
                                // LayoutParams(-1, -1) is MATCH_PARENT in both directions, so the
                                // inflated root fills the dialog's content area.
                                this.setContentView(constraintLayoutH, new ViewGroup.LayoutParams(-1, -1));
                                // The sure button gets index 0 and the cancel button index 1; both
                                // listeners are built with this dialog.
                                e.R(qMUIRoundButton2, new ConfirmCheckboxClickListener(this, 0));

                                e.R(qMUIRoundButton, new ConfirmCheckboxClickListener(this, 1));

                                return;
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null. getResourceName turns the ID held in i into
        // its full resource name for the message.
        String resourceName = inflate.getResources().getResourceName(i);
        String message = "Missing required view with ID: ".concat(resourceName);
        throw new NullPointerException(message);
    }

    @Override
    public final void show() {
        // The texts are copied on every show. A field left null sets its view's text to null,
        // which a TextView shows as empty.
        DialogConfirmWithCheckboxBinding binding = this.binding;
        binding.checkbox.setText(this.checkboxText);
        binding.title.setText(this.title);
        binding.content.setText(this.message);
        super.show();
    }
}
