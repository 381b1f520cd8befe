/*
 * Pairs a menu row's ConstraintLayout root with its text label, both handed in through the public
 * constructor. getRoot returns the root, and nothing checks that the label lies inside it.
 */
package com.mivovex.android.rocketbrowser.databinding;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of layout/layout_menu_item_normal. */
public final class LayoutMenuItemNormalBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatTextView text;

    public LayoutMenuItemNormalBinding(ConstraintLayout rootView, AppCompatTextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
