/*
 * Hosts a TabLayout above a ViewPager2 for the full set of link shortcuts. onCreateView resolves
 * both views by id and builds the binding from them, throwing if either is absent. onViewCreated
 * only hands a LinkShortCutAllLifecycleCollector to the view lifecycle scope, so anything beyond
 * the bare views is left to that collector.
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
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.c_2;
import com.mivovex.android.rocketbrowser.databinding.FragmentLinkShortCutAllBinding;
import com.csyzmkj.csbrowser.R;
import com.google.android.material.tabs.TabLayout;

import viewmodels.ViewModelLazyValue;
import viewmodels.ViewModelStoreAccessor;

import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import com.mivovex.android.rocketbrowser.ui.shortcut.viewmodel.ShortCutViewModel;

import java.util.ArrayList;

import app.shortcut.LinkShortCutAllLifecycleCollector;

public final class LinkShortCutAllFragment extends Fragment {

    /**
     * Stays null if onCreateView throws, because it is assigned only after both child views are
     * found.
     */
    public FragmentLinkShortCutAllBinding binding;

    /**
     * Lazily produced with LazyThreadSafetyMode.NONE, which does no locking, so it must be read
     * from one thread.
     */
    public final Lazy<ShortCutViewModel> viewModel =
            c_2.A(LazyThreadSafetyMode.NONE, new ViewModelLazyValue(this, new ViewModelStoreAccessor(this, 24), 24));
    public final ArrayList items =
            new ArrayList<>();

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle info) {
        View view = inflater.inflate(
                R.layout.fragment_link_short_cut_all,
                container,
                false);
        // Records the id being searched for, so the exception below names the first view that was
        // missing.
        int missingId = R.id.tab_link_short_cut_all;
        TabLayout tabLayout =
                ViewBindings.findChildViewById(
                        view,
                        R.id.tab_link_short_cut_all);
        if (tabLayout != null) {
            // The tab was found, so any failure from here on is the pager's.
            missingId = R.id.view_pager_link_short_cut_all;
            ViewPager2 viewPager2 =
                    ViewBindings.findChildViewById(
                            view,
                            R.id.view_pager_link_short_cut_all);
            if (viewPager2 != null) {
                // Built only when both lookups succeed; the cast needs the layout root to be a
                // ConstraintLayout, or it throws ClassCastException.
                ConstraintLayout root = (ConstraintLayout) view;
                this.binding = new FragmentLinkShortCutAllBinding(root, tabLayout, viewPager2);
                return root;
            }
        }

        // For example, a layout with the tab but no pager reaches here with missingId set to
        // view_pager_link_short_cut_all, and that resource name is reported; a layout missing the
        // tab names the tab id.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.
                        getResources().getResourceName(missingId)));
    }

    @Override
    public final void onViewCreated(
            View view,
            Bundle info) {
        super.onViewCreated(view, info);
        // The scope comes from the view lifecycle owner, so it ends when the view is destroyed,
        // not when the fragment is.
        LifecycleOwner owner = this.getViewLifecycleOwner();
        LifecycleCoroutineScope scope =
                LifecycleOwnerKt.getLifecycleScope(owner);

        com.bumptech.glide.e.O(
                scope,
                null,
                0,
                new LinkShortCutAllLifecycleCollector(this),
                     3);
    }

    public LinkShortCutAllFragment() {
    }

    public static final int DEFAULT_ID =  0;
}
