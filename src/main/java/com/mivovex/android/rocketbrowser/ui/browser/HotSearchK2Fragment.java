/*
 * Shows up to six hot-search links in a two-column grid with no title bar. onCreateView requires
 * only the recyclerView child. onViewCreated records the "SourceType" argument and wires item
 * clicks, then passes the view lifecycle's scope and a HotSearchK2Loader to e.O. setHotItems
 * replaces the list given to the adapter and notifies it.
 */
package com.mivovex.android.rocketbrowser.ui.browser;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.core.state.a_2;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.browser.actions.FragmentActivityProvider;
import app.browser.actions.HotSearchK2Loader;
import actions.HotSearchViewModelFactory;

import com.bumptech.glide.c_2;
import com.mivovex.android.rocketbrowser.databinding.FragmentHotSearchK2Binding;
import com.mivovex.android.rocketbrowser.ui.browser.adapter.HotSearchK2Adapter;
import com.csyzmkj.csbrowser.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import java.util.ArrayList;
import java.util.List;

import entity.LinkInfo;
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel;

public final class HotSearchK2Fragment extends Fragment {
    public FragmentHotSearchK2Binding mBinding;
    public final Lazy viewModel$delegate;
    public final ArrayList<LinkInfo> items;
    public final HotSearchK2Adapter mAdapter;
    public static final int DEFAULT_INDEX;
    /**
     * Defaults to 4. Unlike the titled variant, a value from the arguments is stored without being
     * checked against known types.
     */
    public int sourceType = 4;
    /** An item's click: gets the item. */
    public kotlin.jvm.functions.Function1 searchHandler;

    static {
        DEFAULT_INDEX = 0;
    }

    public HotSearchK2Fragment() {
        FragmentActivityProvider ownerProducer = new FragmentActivityProvider(this, 5);
        // LazyThreadSafetyMode.NONE does no locking, so the view model should only be requested
        // from one thread.
        this.viewModel$delegate = c_2.A(LazyThreadSafetyMode.NONE, new HotSearchViewModelFactory(this, ownerProducer, 5));
        this.items = new ArrayList<>();
        this.mAdapter = new HotSearchK2Adapter(this.items);
    }

    /**
     * Clearing first means a repeated call never duplicates entries. A null list throws
     * NullPointerException after items has been cleared. Example: 3 links are all kept, while 8
     * links keep positions 0 to 5.
     */
    public static final void setHotItems(HotSearchK2Fragment hotSearchK2Fragment, List<LinkInfo> list) {
        int position = 0;
        hotSearchK2Fragment.items.clear();
        for (LinkInfo recommendItem : list) {
            int index = position + 1;
            // Only the first six hot items are shown.
            if (position < 6) {
                hotSearchK2Fragment.items.add(recommendItem);
            }
            position = index;
        }
        hotSearchK2Fragment.mAdapter.notifyDataSetChanged();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without attaching; the fragment manager attaches the returned root.
        View inflate = layoutInflater.inflate(R.layout.fragment_hot_search_k2, viewGroup, false);
        int missingId = R.id.recyclerView;
        RecyclerView rv = ViewBindings.findChildViewById(inflate, R.id.recyclerView);
        if (rv != null) {
            // Assumes the layout root is a QMUILinearLayout; any other root throws
            // ClassCastException.
            QMUILinearLayout root = (QMUILinearLayout) inflate;
            this.mBinding = new FragmentHotSearchK2Binding(root, rv);
            return root;
        }
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Bundle arguments = getArguments();
        // Without arguments, sourceType stays at its current value; arguments lacking the key give
        // 4.
        if (arguments != null) {
            this.sourceType = arguments.getInt("SourceType", 4);
        }
        // Two columns, so six items fill three rows.
        this.mBinding.recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        this.mBinding.recyclerView.setAdapter(this.mAdapter);
        this.mAdapter.onItemClick = new a_2(this, 7);
        // getViewLifecycleOwner throws IllegalStateException outside the window between
        // onCreateView and onDestroyView.
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        com.bumptech.glide.e.O(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), null, 0, new HotSearchK2Loader(this), 3);
    }

    public final BrowserViewModel getViewModel() {
        // The first call builds the view model through HotSearchViewModelFactory; later calls
        // reuse it.
        return (BrowserViewModel) this.viewModel$delegate.getValue();
    }
}
