/*
 * Binds an already inflated bottom-sheet cancel layout. bind casts the given view to FrameLayout,
 * and the private constructor finds its cancel button by id.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.csyzmkj.csbrowser.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/** Binding of layout_bottom_sheet_cancel. */
public final class LayoutBottomSheetCancelBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final QMUIRoundButton btnCancel;

    /**
     * The lookup runs once, and a missing id leaves btnCancel null.
     */
    private LayoutBottomSheetCancelBinding(FrameLayout rootView) {
        this.rootView = rootView;
        this.btnCancel = rootView.findViewById(R.id.btn_cancel);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * The view must be the layout's FrameLayout root, or the cast throws ClassCastException. No
     * inflation happens here.
     */
    public static LayoutBottomSheetCancelBinding bind(View view) {
        return new LayoutBottomSheetCancelBinding((FrameLayout) view);
    }
}
