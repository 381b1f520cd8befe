/*
 * Holds a file row's views. inflate builds the ConstraintLayout row sized for parent. The private
 * constructor finds the check box, cover image, title, size text and date text by id, once per
 * row, so the list reuses the fields each time a row is bound.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.csyzmkj.csbrowser.R;

/** Binding of layout/item_explorer_file. */
public final class ItemExplorerFileBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatCheckBox checkBox;
    public final AppCompatImageView cover;
    public final AppCompatTextView title;
    public final AppCompatTextView textSize;
    public final AppCompatTextView textDate;

    /**
     * All five lookups run once here, and any id missing from the layout leaves its field null.
     */
    private ItemExplorerFileBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        this.checkBox = rootView.findViewById(R.id.check_box);
        this.cover = rootView.findViewById(R.id.cover);
        this.title = rootView.findViewById(R.id.title);
        this.textSize = rootView.findViewById(R.id.text_size);
        this.textDate = rootView.findViewById(R.id.text_date);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** A row for {@code parent}, not attached: the list attaches it. */
    public static ItemExplorerFileBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // parent only supplies LayoutParams here, so the row keeps its layout_ sizes from the XML.
        View root = inflater.inflate(R.layout.item_explorer_file, parent, false);
        return new ItemExplorerFileBinding((ConstraintLayout) root);
    }
}
