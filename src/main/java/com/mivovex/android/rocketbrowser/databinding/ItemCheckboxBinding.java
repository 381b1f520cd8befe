/*
 * Pairs a list row's ConstraintLayout root with its check box. Both are supplied by the caller and
 * stored unchanged, and getRoot returns the row.
 */
package com.mivovex.android.rocketbrowser.databinding;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of item_checkbox. */
public final class ItemCheckboxBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatCheckBox checkbox;

    /**
     * No lookup or null check is done here.
     */
    public ItemCheckboxBinding(ConstraintLayout root, AppCompatCheckBox checkbox) {
        this.root = root;
        this.checkbox = checkbox;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
