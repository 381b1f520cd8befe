/*
 * Pairs a hot-search layout's QMUILinearLayout root with its RecyclerView. The constructor stores
 * both as given, with no lookup or null check.
 */
package com.mivovex.android.rocketbrowser.databinding;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.layout.QMUILinearLayout;

/** Binding of layout/fragment_hot_search_k2. */
public final class FragmentHotSearchK2Binding implements ViewBinding {
    public final QMUILinearLayout rootView;
    public final RecyclerView recyclerView;

    public FragmentHotSearchK2Binding(QMUILinearLayout rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public QMUILinearLayout getRoot() {
        return rootView;
    }
}
