/*
 * Holds the views of the storage explorer layout: the title bar, a breadcrumb row, the file list,
 * an empty-state text and a choose button. inflate builds the layout with no parent; the
 * constructor finds each view once by id on the ConstraintLayout root.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.csyzmkj.csbrowser.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/** Binding of layout/activity_storage_explorer: the folder browser, with the edit bars. */
public final class ActivityStorageExplorerBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final QMUITopBarLayout titleBar;
    /**
     * A LinearLayout, so breadcrumb entries can be added to it as child views.
     */
    public final LinearLayout layoutBreadcrumb;
    public final RecyclerView recyclerView;
    public final AppCompatTextView textEmpty;
    public final AppCompatButton btnChoose;

    private ActivityStorageExplorerBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        this.titleBar = rootView.findViewById(R.id.title_bar);
        this.layoutBreadcrumb = rootView.findViewById(R.id.layout_breadcrumb);
        this.recyclerView = rootView.findViewById(R.id.recycler_view);
        this.textEmpty = rootView.findViewById(R.id.text_empty);
        this.btnChoose = rootView.findViewById(R.id.btn_choose);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityStorageExplorerBinding inflate(LayoutInflater inflater) {
        // The cast throws if the layout's root is not a ConstraintLayout.
        return new ActivityStorageExplorerBinding((ConstraintLayout) inflater.inflate(R.layout.activity_storage_explorer, null, false));
    }
}
