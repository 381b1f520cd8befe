/*
 * Pairs a clipboard row's ConstraintLayout root with its address text view. Both are supplied by
 * the caller and stored as given.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of layout/item_search_clipboard. */
public final class ItemSearchClipboardBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView tvSearchLinkAddress;

    /**
     * No lookup or null check happens, so null arguments stay null.
     */
    public ItemSearchClipboardBinding(ConstraintLayout root, TextView tvSearchLinkAddress) {
        this.root = root;
        this.tvSearchLinkAddress = tvSearchLinkAddress;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
