/*
 * Groups the title, content text, and cancel and confirm buttons of a message confirm dialog. The
 * public constructor only stores views the caller has found, and there is no inflate of its own.
 * It matches the checkbox dialog's binding except that it has no checkbox.
 */
package com.mivovex.android.rocketbrowser.databinding;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

/** Binding of dialog_message_confirm. */
public final class DialogMessageConfirmBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final QMUIRoundButton btnCancel;
    public final QMUIRoundButton btnSure;
    public final QMUISpanTouchFixTextView content;
    public final AppCompatTextView title;

    /**
     * Arguments are stored unchecked, each into the field of the same name.
     */
    public DialogMessageConfirmBinding(ConstraintLayout rootView, QMUIRoundButton btnCancel, QMUIRoundButton btnSure,
            QMUISpanTouchFixTextView content, AppCompatTextView title) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnSure = btnSure;
        this.content = content;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
