/*
 * Holds the recommend section's views. inflate builds the LinearLayout root for parent without
 * attaching it, and the private constructor finds the toggle image and the RecyclerView by id.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.csyzmkj.csbrowser.R;

/** Binding of layout/item_search_recommend_section. */
public final class ItemSearchRecommendSectionBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView btnToggle;
    public final RecyclerView recyclerView;

    /**
     * Lookups run once, and a missing id leaves its field null.
     */
    private ItemSearchRecommendSectionBinding(LinearLayout root) {
        this.root = root;
        this.btnToggle = root.findViewById(R.id.btn_toggle);
        this.recyclerView = root.findViewById(R.id.recycler_view);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ItemSearchRecommendSectionBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Passing false keeps the returned view the inflated LinearLayout, which the cast needs.
        return new ItemSearchRecommendSectionBinding((LinearLayout) inflater.inflate(R.layout.item_search_recommend_section, parent, false));
    }
}
