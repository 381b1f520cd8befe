/*
 * Holds a titled shortcut group. inflate builds the LinearLayout root for parent without attaching
 * it, and the private constructor finds the title text and the nested RecyclerView by id.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.csyzmkj.csbrowser.R;

/** Binding of layout/item_link_short_cut. */
public final class ItemLinkShortCutBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView title;
    public final RecyclerView recyclerView;

    /**
     * Both lookups run once, and a missing id leaves its field null.
     */
    private ItemLinkShortCutBinding(LinearLayout root) {
        this.root = root;
        this.title = root.findViewById(R.id.title);
        this.recyclerView = root.findViewById(R.id.recycler_view);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ItemLinkShortCutBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // parent lends only its LayoutParams. Passing false keeps the returned view the
        // LinearLayout that the cast expects.
        return new ItemLinkShortCutBinding((LinearLayout) inflater.inflate(R.layout.item_link_short_cut, parent, false));
    }
}
