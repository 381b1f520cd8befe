/*
 * Holds a current-URL row: a ConstraintLayout root with a copy button and two text views,
 * tvSearchLink and tvSearchLinkAddress. All are passed in by the caller and kept as given.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of layout/item_current_url. */
public final class ItemCurrentUrlBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatTextView btnCopy;
    public final TextView tvSearchLink;
    public final TextView tvSearchLinkAddress;

    /**
     * The two TextView arguments share a type, so the compiler does not check their order.
     */
    public ItemCurrentUrlBinding(ConstraintLayout root, AppCompatTextView btnCopy, TextView tvSearchLink, TextView tvSearchLinkAddress) {
        this.root = root;
        this.btnCopy = btnCopy;
        this.tvSearchLink = tvSearchLink;
        this.tvSearchLinkAddress = tvSearchLinkAddress;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
