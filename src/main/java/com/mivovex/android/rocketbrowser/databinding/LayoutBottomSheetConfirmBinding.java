/*
 * Wraps an inflated confirm sheet whose root is a ConstraintLayout and keeps its cancel and sure
 * buttons. bind is the only way to build it, and getRoot returns that same root.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.csyzmkj.csbrowser.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/** Binding of layout_bottom_sheet_confirm. */
public final class LayoutBottomSheetConfirmBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final QMUIRoundButton btnCancel;
    public final QMUIRoundButton btnSure;

    private LayoutBottomSheetConfirmBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        this.btnCancel = rootView.findViewById(R.id.btn_cancel);
        this.btnSure = rootView.findViewById(R.id.btn_sure);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Throws ClassCastException unless view is a ConstraintLayout. A button id missing under it
     * leaves that field null.
     */
    public static LayoutBottomSheetConfirmBinding bind(View view) {
        return new LayoutBottomSheetConfirmBinding((ConstraintLayout) view);
    }
}
