/*
 * Binds a shortcut-link page. The caller passes the ConstraintLayout root and the RecyclerView it
 * holds, and getRoot hands that root back.
 */
package com.mivovex.android.rocketbrowser.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Binding of layout/fragment_item_link_short_cut. */
public final class FragmentItemLinkShortCutBinding implements ViewBinding {
    /**
     * This field is named root rather than rootView, and getRoot returns it.
     */
    public final ConstraintLayout root;
    public final RecyclerView rcvFragmentItemLinkShortCut;

    public FragmentItemLinkShortCutBinding(ConstraintLayout root, RecyclerView rcvFragmentItemLinkShortCut) {
        this.root = root;
        this.rcvFragmentItemLinkShortCut = rcvFragmentItemLinkShortCut;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
