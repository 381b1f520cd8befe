/*
 * Finds the edit-mode bottom bar inside an already built screen and keeps its five action buttons:
 * copy, move, send, delete and more. bind locates the bar by layout_edit_bottom under the screen
 * root, and the constructor then looks each button up under that bar. So getRoot returns the bar,
 * not the screen.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.csyzmkj.csbrowser.R;

/** Binding of layout/layout_explorer_edit_bottom, found inside a screen's root. */
public final class LayoutExplorerEditBottomBinding implements ViewBinding {
    public final View rootView;
    public final AppCompatButton btnCopy;
    public final AppCompatButton btnMove;
    public final AppCompatButton btnSend;
    public final AppCompatButton btnDelete;
    public final AppCompatButton btnMore;

    private LayoutExplorerEditBottomBinding(View rootView) {
        this.rootView = rootView;
        this.btnCopy = rootView.findViewById(R.id.btn_copy);
        this.btnMove = rootView.findViewById(R.id.btn_move);
        this.btnSend = rootView.findViewById(R.id.btn_send);
        this.btnDelete = rootView.findViewById(R.id.btn_delete);
        this.btnMore = rootView.findViewById(R.id.btn_more);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * If the screen has no layout_edit_bottom view, null reaches the constructor and its first
     * lookup throws NullPointerException.
     */
    public static LayoutExplorerEditBottomBinding bind(View screenRoot) {
        return new LayoutExplorerEditBottomBinding(screenRoot.findViewById(R.id.layout_edit_bottom));
    }
}
