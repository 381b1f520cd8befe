/*
 * Shows the links of one item as a four-column grid and reacts to clicks on them. onCreateView
 * looks up the RecyclerView by id, builds the binding by hand, and fails early if the view is
 * absent. onViewCreated reads the item id from the arguments, attaches an ItemLinkShortCutAdapter
 * that reports clicks to this fragment, and hands an ItemLinkShortCutLifecycleCollector to the
 * view lifecycle scope. onShortCutClick sends each clicked LinkItemData to an
 * ItemLinkShortCutAddTask in that scope.
 */
package com.mivovex.android.rocketbrowser.ui.shortcut;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.c_2;
import com.mivovex.android.rocketbrowser.databinding.FragmentItemLinkShortCutBinding;
import com.mivovex.android.rocketbrowser.ui.shortcut.adapter.ItemLinkShortCutAdapter;
import com.csyzmkj.csbrowser.R;

import viewmodels.ViewModelLazyValue;
import viewmodels.ViewModelStoreAccessor;

import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import com.mivovex.android.rocketbrowser.ui.shortcut.viewmodel.ShortCutViewModel;

import java.util.ArrayList;

import app.shortcut.ItemLinkShortCutAddTask;
import app.shortcut.ItemLinkShortCutLifecycleCollector;

import entity.LinkItemData;

import shortcutlisteners.FragmentRef;

public final class ItemLinkShortCutFragment extends Fragment
        implements FragmentRef {

    /**
     * Built by hand in onCreateView from the root and the RecyclerView found there.
     */
    public FragmentItemLinkShortCutBinding binding;

    public final Lazy<ShortCutViewModel> viewModel =
            c_2.A(LazyThreadSafetyMode.NONE, new ViewModelLazyValue(this, new ViewModelStoreAccessor(this, 23), 23));
    public final ArrayList items =
            new ArrayList<>();

    public ItemLinkShortCutAdapter adapter;

    /**
     * Set from the "id" argument in onViewCreated. It stays 0 when there is no argument bundle,
     * and a bundle without "id" also gives DEFAULT_ID, which is 0.
     */
    public int itemId;

    @Override
    public final void onShortCutClick(LinkItemData item) {
        // No type check is done here, so every LinkItemData passed in starts an add task;
        // getViewLifecycleOwner throws IllegalStateException if the view is gone.
        com.bumptech.glide.e.O(
                LifecycleOwnerKt.getLifecycleScope(this.getViewLifecycleOwner()),
                null,
                0,
                new ItemLinkShortCutAddTask(this, item),
                3);
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle info) {
        View view = inflater.inflate(
                R.layout.fragment_item_link_short_cut,
                container,
                false);
        // findChildViewById searches the inflated hierarchy for the view with this id and returns
        // null when none exists.
        RecyclerView recyclerView =
                ViewBindings.findChildViewById(
                        view,
                        R.id.rcv_fragment_item_link_short_cut);
        if (recyclerView == null) {
            // The message carries the full resource name of the missing id, so a mismatched layout
            // is reported here and not later as a bare null.
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(view.getResources().
                            getResourceName(R.id.rcv_fragment_item_link_short_cut)));
        }

         // The cast needs the layout's root element to be a ConstraintLayout and throws
         // ClassCastException otherwise.
         ConstraintLayout root = (ConstraintLayout) view;
         this.binding = new FragmentItemLinkShortCutBinding(root, recyclerView);
         return root;
    }

    @Override
    public final void onViewCreated(
            View view,
            Bundle info) {
        super.onViewCreated(view, info);

         Bundle arguments = this.getArguments();
         if (arguments != null) {
            // For example, arguments holding id=7 give itemId 7, while an empty bundle gives 0.
            this.itemId = arguments.getInt("id", DEFAULT_ID);
         }

         this.adapter = new ItemLinkShortCutAdapter (
                       this);
         FragmentItemLinkShortCutBinding binding = this.binding;
         // throw null raises a NullPointerException, so this branch always ends the call.
         if (binding == null) {
            com.bumptech.glide.e.b0("binding");
            throw null;
         } else {
            final RecyclerView mRecyclerView = binding.rcvFragmentItemLinkShortCut;
            // If the RecyclerView is null, the layout manager and the adapter are both skipped,
            // but the collector below is still started.
            if (mRecyclerView != null) {
               // Four spans per row, so ten links fill rows of 4, 4 and 2.
               mRecyclerView.setLayoutManager(new GridLayoutManager(mRecyclerView.getContext(), 4));
               final ItemLinkShortCutAdapter itemLinkShortCutAdapter = adapter;
               if (itemLinkShortCutAdapter != null) {
                  mRecyclerView.setAdapter(itemLinkShortCutAdapter);
               } else {
                  com.bumptech.glide.e.b0("mItemLinkShortCutAdapter");
                  throw null;
               }
            }

            // The view's scope is cancelled in onDestroyView, which bounds the collector's scope
            // by the current view.
            final LifecycleOwner owner =  this.getViewLifecycleOwner();
            final LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(owner);

            com.bumptech.glide.e.O(
                    scope,
                    null,
                    0,
                new ItemLinkShortCutLifecycleCollector(this),
                 3);
         }
    }

    public ItemLinkShortCutFragment() {
    }

    public static final int DEFAULT_ID =  0;
}
