/*
 * Holds an image cell's views. inflate builds the FrameLayout cell sized for parent, and the
 * private constructor finds its check box and cover image by id once, so each bind reuses those
 * fields.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.csyzmkj.csbrowser.R;

/** Binding of layout/item_explorer_image: an image cell of the grid. */
public final class ItemExplorerImageBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final AppCompatCheckBox checkBox;
    public final AppCompatImageView cover;

    /**
     * Both lookups run once per cell, and a missing id leaves its field null.
     */
    private ItemExplorerImageBinding(FrameLayout rootView) {
        this.rootView = rootView;
        this.checkBox = rootView.findViewById(R.id.check_box);
        this.cover = rootView.findViewById(R.id.cover);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /** A cell for {@code parent}, not attached: the list attaches it. */
    public static ItemExplorerImageBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The cast relies on the layout's root being a FrameLayout; any other root type throws
        // ClassCastException.
        View root = inflater.inflate(R.layout.item_explorer_image, parent, false);
        return new ItemExplorerImageBinding((FrameLayout) root);
    }
}
