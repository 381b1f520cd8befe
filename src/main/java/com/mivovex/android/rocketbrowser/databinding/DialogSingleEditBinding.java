/*
 * Holds the single-field edit dialog's views. inflate builds the ConstraintLayout root with no
 * parent. The private constructor then finds the title, the edit text, the clear button and the
 * cancel and confirm buttons by id, once.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.csyzmkj.csbrowser.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/** Binding of dialog_single_edit. */
public final class DialogSingleEditBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatTextView title;
    public final AppCompatEditText editText;
    public final ImageView btnClear;
    public final QMUIRoundButton btnCancel;
    public final QMUIRoundButton btnSure;

    /**
     * Each lookup runs once here. A field is null if the layout lacks that id, because
     * findViewById returns null in that case.
     */
    private DialogSingleEditBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        this.title = rootView.findViewById(R.id.title);
        this.editText = rootView.findViewById(R.id.edit_text);
        this.btnClear = rootView.findViewById(R.id.btn_clear);
        this.btnCancel = rootView.findViewById(R.id.btn_cancel);
        this.btnSure = rootView.findViewById(R.id.btn_sure);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DialogSingleEditBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_width and layout_height get no LayoutParams, so
        // whoever adds the root must set its size.
        return new DialogSingleEditBinding((ConstraintLayout) inflater.inflate(R.layout.dialog_single_edit, null, false));
    }
}
