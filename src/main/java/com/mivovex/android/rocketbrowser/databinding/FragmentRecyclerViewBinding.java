/*
 * Wraps a layout whose root is a single RecyclerView. inflate builds it and the private
 * constructor stores it, so the list and getRoot are the same view.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.csyzmkj.csbrowser.R;

/** Binding of layout/fragment_recycler_view. */
public final class FragmentRecyclerViewBinding implements ViewBinding {
    public final RecyclerView recyclerView;

    private FragmentRecyclerViewBinding(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView getRoot() {
        return recyclerView;
    }

    public static FragmentRecyclerViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // attach goes straight to LayoutInflater.inflate. parent, when given, supplies the root's
        // LayoutParams.
        return new FragmentRecyclerViewBinding((RecyclerView) inflater.inflate(R.layout.fragment_recycler_view, parent, attach));
    }
}
