/*
 * Shows hot-search links in a two-column grid under a header with a "more" link. onCreateView
 * checks that line, more, recyclerView and title all exist, though the binding keeps only more and
 * recyclerView. onViewCreated wires item clicks and the more link's clicks. It then passes the
 * view lifecycle's scope to e.O twice: once with HotSearchV2LifecycleCollector and once with
 * HotSearchLoader. The fragment keeps two lists, pendingItems and items, and public getters expose
 * both lists and the adapter.
 */
package com.mivovex.android.rocketbrowser.ui.browser;

import app.dispatch.CallbackDispatcher;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.core.state.a_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.browser.actions.FragmentActivityProvider;
import app.browser.actions.HotSearchV2LifecycleCollector;
import app.browser.actions.HotSearchLoader;
import actions.HotSearchViewModelFactory;

import com.bumptech.glide.c_2;
import com.mivovex.android.rocketbrowser.databinding.FragmentHotSearchV2Binding;
import com.mivovex.android.rocketbrowser.ui.browser.adapter.HotSearchV2Adapter;
import com.csyzmkj.csbrowser.R;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import java.util.ArrayList;

import entity.LinkInfo;
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel;

public final class HotSearchV2Fragment extends Fragment {
    public FragmentHotSearchV2Binding mBinding;
    public final Lazy viewModel$delegate;
    public final ArrayList<LinkInfo> items;
    public final HotSearchV2Adapter mAdapter;
    public static final int DEFAULT_INDEX;
    /**
     * Kept apart from items; the grid's adapter is built on items, not on this list.
     */
    public final ArrayList<LinkInfo> pendingItems;
    /** The same adapter as mAdapter. */
    public final HotSearchV2Adapter adapter;
    /** The "more": opens the hot-list page. */
    public kotlin.jvm.functions.Function0 callback;
    /** An item's click: gets the item. */
    public kotlin.jvm.functions.Function1 searchHandler;

    static {
        DEFAULT_INDEX = 0;
    }

    public HotSearchV2Fragment() {
        FragmentActivityProvider ownerProducer = new FragmentActivityProvider(this, 6);
        // LazyThreadSafetyMode.NONE does no locking, so getViewModel should only be called from
        // one thread.
        this.viewModel$delegate = c_2.A(LazyThreadSafetyMode.NONE, new HotSearchViewModelFactory(this, ownerProducer, 6));
        this.items = new ArrayList<>();
        this.mAdapter = new HotSearchV2Adapter(this.items);
        this.pendingItems = new ArrayList<>();
        // Assigned after mAdapter, so it is never null once the constructor returns.
        this.adapter = this.mAdapter;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_hot_search_v2, viewGroup, false);
        // missingId follows the lookup order line, more, recyclerView, title, so the exception
        // names the first absent view.
        int missingId = R.id.line;
        View line = ViewBindings.findChildViewById(inflate, R.id.line);
        if (line != null) {
            missingId = R.id.more;
            TextView tv = ViewBindings.findChildViewById(inflate, R.id.more);
            if (tv != null) {
                missingId = R.id.recyclerView;
                RecyclerView rv = ViewBindings.findChildViewById(inflate, R.id.recyclerView);
                if (rv != null) {
                    missingId = R.id.title;
                    ImageView iv = ViewBindings.findChildViewById(inflate, R.id.title);
                    if (iv != null) {
                        // Assumes the layout root is a ConstraintLayout; any other root throws
                        // ClassCastException.
                        ConstraintLayout root = (ConstraintLayout) inflate;
                        // line and title are only checked for presence and are not kept in the
                        // binding.
                        this.mBinding = new FragmentHotSearchV2Binding(root, tv, rv);
                        return root;
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Two columns, so six items fill three rows.
        this.mBinding.recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        this.mBinding.recyclerView.setAdapter(this.mAdapter);
        this.mAdapter.onItemClick = new a_2(this, 8);
        com.bumptech.glide.e.R(this.mBinding.more, new CallbackDispatcher(this, 10));
        // getViewLifecycleOwner throws IllegalStateException outside the window between
        // onCreateView and onDestroyView.
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        com.bumptech.glide.e.O(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), null, 0, new HotSearchV2LifecycleCollector(this), 3);
        LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
        // A second, separate call on the same view lifecycle scope, with its own helper.
        com.bumptech.glide.e.O(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner2), null, 0, new HotSearchLoader(this), 3);
    }

    public final BrowserViewModel getViewModel() {
        return (BrowserViewModel) this.viewModel$delegate.getValue();
    }

    /** The items the refresher picks from (the view model's list). */
    public final ArrayList<LinkInfo> getHotSearchItems() {
        // Returns the field itself, so changes made by the caller change the fragment's list.
        return this.pendingItems;
    }

    /** The items shown. */
    public final ArrayList<LinkInfo> getDisplayedItems() {
        // Returns the live list the adapter was built on. Callers that change it should notify the
        // adapter returned by getHotSearchAdapter.
        return this.items;
    }

    public final HotSearchV2Adapter getHotSearchAdapter() {
        return this.mAdapter;
    }

    /** The "more" click: the hot-list page. */
    public final void mOnMoreClick() {
        // Does nothing when no callback has been set.
        if (this.callback != null) {
            this.callback.invoke();
        }
    }
}
