/*
 * Holds a favorites row. inflate builds the ConstraintLayout row for parent without attaching it.
 * The private constructor finds the check box, favicon, title and URL text by id, once per row.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.csyzmkj.csbrowser.R;

/** Binding of layout/item_favorites. */
public final class ItemFavoritesBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatCheckBox checkbox;
    public final AppCompatImageView favicon;
    public final TextView title;
    public final TextView url;

    /**
     * Lookups run once, and a missing id leaves its field null.
     */
    private ItemFavoritesBinding(ConstraintLayout root) {
        this.root = root;
        this.checkbox = root.findViewById(R.id.checkbox);
        this.favicon = root.findViewById(R.id.favicon);
        this.title = root.findViewById(R.id.title);
        this.url = root.findViewById(R.id.url);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ItemFavoritesBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is fixed at false, so the returned view is the row itself and the caller
        // adds it where it belongs.
        return new ItemFavoritesBinding((ConstraintLayout) inflater.inflate(R.layout.item_favorites, parent, false));
    }
}
