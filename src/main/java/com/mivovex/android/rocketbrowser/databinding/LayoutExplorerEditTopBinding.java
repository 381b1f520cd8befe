/*
 * Finds the edit-mode top bar inside a built screen by layout_edit_top and keeps its close icon
 * and selected-count label, both looked up under that bar. getRoot returns the bar rather than the
 * screen.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.csyzmkj.csbrowser.R;

/** Binding of layout/layout_explorer_edit_top, found inside a screen's root. */
public final class LayoutExplorerEditTopBinding implements ViewBinding {
    public final View rootView;
    public final AppCompatImageView btnEditModeClose;
    public final AppCompatTextView textSelectedCount;

    private LayoutExplorerEditTopBinding(View rootView) {
        this.rootView = rootView;
        this.btnEditModeClose = rootView.findViewById(R.id.btn_edit_mode_close);
        this.textSelectedCount = rootView.findViewById(R.id.text_selected_count);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * A screen without layout_edit_top passes null on, and the constructor's first lookup then
     * throws NullPointerException.
     */
    public static LayoutExplorerEditTopBinding bind(View screenRoot) {
        return new LayoutExplorerEditTopBinding(screenRoot.findViewById(R.id.layout_edit_top));
    }
}
