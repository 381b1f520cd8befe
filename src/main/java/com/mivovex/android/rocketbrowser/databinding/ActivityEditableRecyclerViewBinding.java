/*
 * Holds the title bar and the list of a layout whose root is a ConstraintLayout. inflate creates
 * the layout detached from any parent; the constructor then finds each child by id from the root,
 * once, so the fields stay the same for the binding's whole life.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.csyzmkj.csbrowser.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/** Binding of layout/activity_editable_recycler_view: title bar and one list, with the edit bars. */
public final class ActivityEditableRecyclerViewBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final QMUITopBarLayout toolbar;
    public final RecyclerView recyclerView;

    private ActivityEditableRecyclerViewBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.recyclerView = rootView.findViewById(R.id.recycler_view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityEditableRecyclerViewBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_editable_recycler_view, null, false);
        // The cast assumes the layout's root is a ConstraintLayout, else it throws.
        return new ActivityEditableRecyclerViewBinding((ConstraintLayout) root);
    }
}
