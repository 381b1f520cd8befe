/*
 * Groups the search-history section's views: a ConstraintLayout root with a delete-all button, a
 * toggle image, a delete image and a RecyclerView. All are passed in and stored as given.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Binding of layout/item_search_history_section. */
public final class ItemSearchHistorySectionBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatButton btnDeleteAll;
    public final ImageView btnToggle;
    public final ImageView ivDelete;
    public final RecyclerView recyclerView;

    /**
     * btnToggle and ivDelete are both ImageView, so swapping them still compiles; pass them in the
     * declared order.
     */
    public ItemSearchHistorySectionBinding(ConstraintLayout root, AppCompatButton btnDeleteAll, ImageView btnToggle,
                                           ImageView ivDelete, RecyclerView recyclerView) {
        this.root = root;
        this.btnDeleteAll = btnDeleteAll;
        this.btnToggle = btnToggle;
        this.ivDelete = ivDelete;
        this.recyclerView = recyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
