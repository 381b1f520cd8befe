/*
 * Lists link shortcuts vertically and acts on the one chosen. The view is the shared recycler
 * layout. A LinkShortCutAdapter built around this fragment is attached, and a
 * LinkShortCutLifecycleCollector is handed to the view lifecycle scope. Each LinkItemData that
 * reaches onLinkItem goes to a LinkShortCutAddTask in that same scope.
 */
package com.mivovex.android.rocketbrowser.ui.shortcut;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;
import com.mivovex.android.rocketbrowser.databinding.FragmentRecyclerViewBinding;
import com.mivovex.android.rocketbrowser.ui.shortcut.adapter.LinkShortCutAdapter;

import viewmodels.ViewModelLazyValue;
import viewmodels.ViewModelStoreAccessor;

import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import com.mivovex.android.rocketbrowser.ui.shortcut.viewmodel.ShortCutViewModel;

import app.shortcut.LinkShortCutAddTask;
import app.shortcut.LinkShortCutLifecycleCollector;

import entity.LinkItemData;

import shortcutlisteners.ShortCutItemAdapterRef;

public final class LinkShortCutFragment extends Fragment implements ShortCutItemAdapterRef {

    public FragmentRecyclerViewBinding binding;

    /**
     * Created with LazyThreadSafetyMode.NONE on first access, without locking, so all reads must
     * happen on one thread.
     */
    public final Lazy<ShortCutViewModel> viewModel =
            c_2.A(LazyThreadSafetyMode.NONE,
                    new ViewModelLazyValue(this, new ViewModelStoreAccessor(this, 25), 25));
    public LinkShortCutAdapter adapter;

    /**
     * Unlike a typed holder check, every LinkItemData is accepted here.
     */
    @Override
    public final void onLinkItem(LinkItemData shortCut) {
        // Throws IllegalStateException if no view exists, so the call is valid only between
        // onCreateView and onDestroyView.
        LifecycleOwner owner = this.getViewLifecycleOwner();
         LifecycleCoroutineScope scope =
                 LifecycleOwnerKt.getLifecycleScope(owner);

         com.bumptech.glide.e.O(
                 scope,
                 null,
                 0,
            new LinkShortCutAddTask(this,
                             shortCut),
                 3);
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle info) {
        // The false argument leaves attaching the root to the fragment manager.
        this.binding =
                FragmentRecyclerViewBinding.inflate(inflater, container, false);
        return this.binding.getRoot();
    }

    @Override
    public final void onViewCreated(
            View view,
            Bundle info) {
        super.onViewCreated(view, info);

        // This fragment serves as the ShortCutItemAdapterRef, whose onLinkItem it implements.
        this.adapter = new LinkShortCutAdapter(this);

        this.binding.recyclerView.
                setAdapter(this.adapter);

        RecyclerView grid =  this.binding.recyclerView;
        grid.setLayoutManager(new LinearLayoutManager(this.requireContext()));

         // Tying the collector to the view scope means that scope is cancelled in onDestroyView,
         // along with the binding's views.
         LifecycleOwner owner = this.getViewLifecycleOwner();
         LifecycleCoroutineScope lifecycleScope =  LifecycleOwnerKt.getLifecycleScope(owner);
         com.bumptech.glide.e.O(lifecycleScope,
                 null,
                 0,
                 new LinkShortCutLifecycleCollector(this),
                   3);
    }

     public LinkShortCutFragment() {

     }
}
