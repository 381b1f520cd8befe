/*
 * Lists history shortcuts vertically and handles taps on them. The view is inflated from the
 * shared recycler layout. A CommonShortCutAdapter receives this fragment as its callback target,
 * and a HistoryShortCutLifecycleCollector is handed to the view lifecycle scope. Only
 * HistoryShortCutRef holders that reach onShortCutHolder lead to a HistoryShortCutAddTask in that
 * scope.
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

import app.shortcut.HistoryShortCutAddTask;
import app.shortcut.HistoryShortCutLifecycleCollector;

import shortcutlisteners.HistoryShortCutRef;
import shortcutlisteners.ShortCutAdapterRef;
import holder.ShortCutHolderRef;

public final class HistoryShortCutFragment extends Fragment implements ShortCutAdapterRef {

    /**
     * Set in onCreateView; onViewCreated reads it without a null check, so it depends on that call
     * order.
     */
    public FragmentRecyclerViewBinding binding;

    /**
     * Lazily created with LazyThreadSafetyMode.NONE, which does no locking, so access must stay on
     * a single thread.
     */
    public final Lazy<ShortCutViewModel> viewModel =
            c_2.A(LazyThreadSafetyMode.NONE, new ViewModelLazyValue(this, new ViewModelStoreAccessor(this, 22), 22));
    public CommonShortCutAdapter adapter;

    @Override
    public final void onShortCutHolder(@NonNull ShortCutHolderRef data) {

        // Holders that are not HistoryShortCutRef fall through without effect.
        if (data instanceof HistoryShortCutRef) {

            // getViewLifecycleOwner throws IllegalStateException if the view has been destroyed,
            // so callbacks must only arrive while it is alive.
            LifecycleOwner owner = this.getViewLifecycleOwner();
            LifecycleCoroutineScope actions =  LifecycleOwnerKt.getLifecycleScope(owner);

            com.bumptech.glide.e.O(
                    actions, null, 0,
                new HistoryShortCutAddTask(this, data),
                    3);
        }

    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle info) {
        // Passing false leaves attaching the root to the fragment manager.
        this.binding =
                FragmentRecyclerViewBinding.inflate(inflater, container, false);
        return this.binding.getRoot();
    }

    @Override
    public final void onViewCreated(
            View view,
            Bundle info) {
        super.onViewCreated(view, info);

        // This fragment is the ShortCutAdapterRef the adapter is built with.
        this.adapter = new CommonShortCutAdapter(this);

        this.binding.recyclerView.
                setAdapter(this.adapter);

        RecyclerView grid =  this.binding.recyclerView;
        // Without a layout manager the RecyclerView lays out no items, so this call is required.
        grid.setLayoutManager(new LinearLayoutManager(this.requireContext()));

         // The view's lifecycle scope ends in onDestroyView, so the collector's scope does not
         // outlive the views it was set up for.
         LifecycleOwner owner = this.getViewLifecycleOwner();
         LifecycleCoroutineScope lifecycleScope =  LifecycleOwnerKt.getLifecycleScope(owner);
         com.bumptech.glide.e.O(lifecycleScope,
                 null,
                 0,
                 new HistoryShortCutLifecycleCollector(this),
                   3);
    }

     public HistoryShortCutFragment() {

     }
}
