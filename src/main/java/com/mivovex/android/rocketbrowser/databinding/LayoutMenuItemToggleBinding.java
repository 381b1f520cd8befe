/*
 * Pairs a toggle menu row's ConstraintLayout root with its AppCompatToggleButton, both given to
 * the public constructor. The button field is named text, and getRoot returns the root.
 */
package com.mivovex.android.rocketbrowser.databinding;

import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of layout/layout_menu_item_toggle. */
public final class LayoutMenuItemToggleBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatToggleButton text;

    public LayoutMenuItemToggleBinding(ConstraintLayout rootView, AppCompatToggleButton text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
