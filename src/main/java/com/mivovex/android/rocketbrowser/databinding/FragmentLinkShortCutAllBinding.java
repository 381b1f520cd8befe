/*
 * Holds the all-shortcuts page's views: a ConstraintLayout root with a TabLayout and a ViewPager2.
 * All three are passed in by the caller and stored as given.
 */
package com.mivovex.android.rocketbrowser.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/** Binding of layout/fragment_link_short_cut_all. */
public final class FragmentLinkShortCutAllBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TabLayout tabLinkShortCutAll;
    public final ViewPager2 viewPagerLinkShortCutAll;

    /**
     * Wiring tabs to pages is left to the caller; this constructor only stores the references.
     */
    public FragmentLinkShortCutAllBinding(ConstraintLayout root, TabLayout tabLinkShortCutAll, ViewPager2 viewPagerLinkShortCutAll) {
        this.root = root;
        this.tabLinkShortCutAll = tabLinkShortCutAll;
        this.viewPagerLinkShortCutAll = viewPagerLinkShortCutAll;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
