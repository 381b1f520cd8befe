/*
 * Holds a folder row's views for a file-browser list. inflate builds the ConstraintLayout row
 * against parent. The private constructor finds its check box, title and count text by id once, so
 * binding code reuses the fields instead of searching each time.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.csyzmkj.csbrowser.R;

/** Binding of layout/item_explorer_directory: a folder row. */
public final class ItemExplorerDirectoryBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatCheckBox checkBox;
    public final AppCompatTextView title;
    public final AppCompatTextView textCount;

    /**
     * A field is null when the layout has no view with that id.
     */
    private ItemExplorerDirectoryBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        this.checkBox = rootView.findViewById(R.id.check_box);
        this.title = rootView.findViewById(R.id.title);
        this.textCount = rootView.findViewById(R.id.text_count);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** A row for {@code parent}, not attached: the list attaches it. */
    public static ItemExplorerDirectoryBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // parent gives the row LayoutParams that match the list, so its layout_width and
        // layout_height take effect.
        View root = inflater.inflate(R.layout.item_explorer_directory, parent, false);
        return new ItemExplorerDirectoryBinding((ConstraintLayout) root);
    }
}
