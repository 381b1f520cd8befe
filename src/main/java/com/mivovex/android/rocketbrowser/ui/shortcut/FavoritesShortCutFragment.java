/*
 * Shows favorite shortcuts as a vertical list and reacts to taps on them. onCreateView inflates
 * the shared recycler layout into binding. onViewCreated then builds a CommonShortCutAdapter
 * around this fragment, attaches it, and hands a FavoritesShortCutLifecycleCollector to the view's
 * lifecycle scope. When onShortCutHolder receives a FavoritesShortCutRef, the holder goes to a
 * FavoritesShortCutAddTask in that same scope.
 */
package com.mivovex.android.rocketbrowser.ui.shortcut;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;
import com.mivovex.android.rocketbrowser.databinding.FragmentRecyclerViewBinding;
import com.mivovex.android.rocketbrowser.ui.shortcut.adapter.CommonShortCutAdapter;

import viewmodels.ViewModelLazyValue;
import viewmodels.ViewModelStoreAccessor;

import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import com.mivovex.android.rocketbrowser.ui.shortcut.viewmodel.ShortCutViewModel;

import shortcuttasks.FavoritesShortCutAddTask;
import shortcuttasks.FavoritesShortCutLifecycleCollector;

import shortcutlisteners.FavoritesShortCutRef;
import shortcutlisteners.ShortCutAdapterRef;
import holder.ShortCutHolderRef;

public final class FavoritesShortCutFragment extends Fragment implements ShortCutAdapterRef {

    /**
     * Assigned in onCreateView, which the Fragment lifecycle runs before onViewCreated, so it is
     * set by the time the adapter is attached.
     */
    public FragmentRecyclerViewBinding binding;

    /**
     * Resolved on first access without synchronization, because the mode is
     * LazyThreadSafetyMode.NONE, so it must only be read from one thread.
     */
    public final Lazy<ShortCutViewModel> viewModel =
            c_2.A(LazyThreadSafetyMode.NONE, new ViewModelLazyValue(this, new ViewModelStoreAccessor(this, 21), 21));
    public CommonShortCutAdapter adapter;

    @Override
    public final void onShortCutHolder(@NonNull ShortCutHolderRef data) {

        // Any other ShortCutHolderRef kind is ignored and nothing is started for it.
        if (data instanceof FavoritesShortCutRef) {

            // getViewLifecycleOwner throws IllegalStateException when no view exists, so this
            // callback must arrive between onCreateView and onDestroyView.
            LifecycleOwner owner   = this.getViewLifecycleOwner();
            LifecycleCoroutineScope actions = LifecycleOwnerKt.getLifecycleScope(owner);

            com.bumptech.glide.e.O(actions, null, 0,
                            new FavoritesShortCutAddTask (
                                   this,
                                   data),
                    3);
        }

    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle info) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        this.binding =
                FragmentRecyclerViewBinding.inflate(inflater, container, false);
        return this.binding.getRoot();
    }

    @Override
    public final void onViewCreated(
            View view,
            Bundle info) {
        super.onViewCreated(view, info);

        // The fragment is passed as the ShortCutAdapterRef, the interface whose onShortCutHolder
        // this class implements.
        this.adapter = new CommonShortCutAdapter(this);

        this.binding.recyclerView.
                setAdapter(this.adapter);

        RecyclerView grid =  this.binding.recyclerView;
        // LinearLayoutManager defaults to vertical orientation, so each shortcut takes one row.
        grid.setLayoutManager(new LinearLayoutManager(this.requireContext()));

         // This uses the view's scope, not the fragment's, so it ends in onDestroyView even when
         // the fragment survives, as it does on the back stack.
         LifecycleOwner owner = this.getViewLifecycleOwner();
         LifecycleCoroutineScope lifecycleScope =  LifecycleOwnerKt.getLifecycleScope(owner);
         com.bumptech.glide.e.O(lifecycleScope,
                 null,
                 0,
                 new FavoritesShortCutLifecycleCollector(this),
                   3);
    }

     public FavoritesShortCutFragment() {

     }
}
