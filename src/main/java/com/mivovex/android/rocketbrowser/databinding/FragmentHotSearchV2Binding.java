/*
 * Holds a hot-search layout whose ConstraintLayout root carries a "more" text view and a
 * RecyclerView. All three views come from the caller and are kept as given.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Binding of layout/fragment_hot_search_v2. */
public final class FragmentHotSearchV2Binding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView more;
    public final RecyclerView recyclerView;

    /**
     * Nothing is looked up or checked, so a null argument stays null in its field.
     */
    public FragmentHotSearchV2Binding(ConstraintLayout rootView, TextView more, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.more = more;
        this.recyclerView = recyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
