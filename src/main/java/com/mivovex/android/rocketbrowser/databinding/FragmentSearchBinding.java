/*
 * Holds the search screen's views. inflate builds the LinearLayout root and adds it to parent only
 * on request. The private constructor then finds the query field, the search button, the engine
 * icon, the RecyclerView and the content area by id.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.csyzmkj.csbrowser.R;

/** Binding of layout/fragment_search. */
public final class FragmentSearchBinding implements ViewBinding {
    public final LinearLayout root;
    public final EditText editSearch;
    public final TextView btnSearch;
    public final ImageView imageSearchEngine;
    public final RecyclerView recyclerView;
    public final View contentLayout;

    private FragmentSearchBinding(LinearLayout root) {
        this.root = root;
        this.editSearch = root.findViewById(R.id.edit_search);
        this.btnSearch = root.findViewById(R.id.btn_search);
        this.imageSearchEngine = root.findViewById(R.id.image_search_engine);
        this.recyclerView = root.findViewById(R.id.recycler_view);
        this.contentLayout = root.findViewById(R.id.content_layout);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static FragmentSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached always yields the layout's own root, which the cast below needs.
        // With true, the inflater would return parent instead.
        View view = inflater.inflate(R.layout.fragment_search, parent, false);
        if (attachToParent) {
            // This runs only when attachToParent is true, and parent must then be non-null.
            parent.addView(view);
        }
        return new FragmentSearchBinding((LinearLayout) view);
    }
}
