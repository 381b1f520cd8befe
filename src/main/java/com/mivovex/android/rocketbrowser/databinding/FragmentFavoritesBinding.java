/*
 * Wraps the favorites screen, whose layout root is itself the RecyclerView, so the list and the
 * root are one view.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.csyzmkj.csbrowser.R;

/** Binding of layout/fragment_favorites. */
public final class FragmentFavoritesBinding implements ViewBinding {
    public final RecyclerView recyclerView;

    private FragmentFavoritesBinding(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView getRoot() {
        return recyclerView;
    }

    public static FragmentFavoritesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // parent, when given, lends its LayoutParams to the root. attach is handed straight to
        // LayoutInflater.inflate.
        return new FragmentFavoritesBinding((RecyclerView) inflater.inflate(R.layout.fragment_favorites, parent, attach));
    }
}
