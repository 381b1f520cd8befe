package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import com.csyzmkj.csbrowser.R;

/** Binding of layout/fragment_browser. */
public final class FragmentBrowserBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final FrameLayout webContainer;
    public final CoordinatorLayout coordinatorLayout;
    public final RecyclerView shortCutList;
    public final DotsIndicator dotIndicator;
    /** Shows privacy mode on the home page (selected while it is on). */
    public final View selectableView;
    /** The home page's own content (shortcuts and hot lists). */
    public final View home;
    /** The home page's banner of shortcut entries, turning by itself. */
    public final ViewPager2 banner;
    /** The home page's search box and its scan button. */
    public final TextView homeSearch;
    public final TextView homeScan;
    /** The page's address bar: the address, and the fullscreen button. */
    public final View addressBar;
    public final TextView address;
    public final TextView fullscreen;
    /** Leaves fullscreen; shows while it is on. */
    public final TextView exitFullscreen;

    /**
     * inflate finds and passes four views, and the rest are looked up here on the root. Every id
     * absent from the layout yields a null field, and nothing checks for that.
     */
    private FragmentBrowserBinding(FrameLayout rootView, FrameLayout webContainer, RecyclerView shortCutList, DotsIndicator dotIndicator) {
        this.rootView = rootView;
        this.webContainer = webContainer;
        // Looked up here rather than passed in. findViewById searches the same subtree either way.
        this.coordinatorLayout = rootView.findViewById(R.id.coordinator_layout);
        this.shortCutList = shortCutList;
        this.dotIndicator = dotIndicator;
        this.selectableView = rootView.findViewById(R.id.selectable_view);
        this.home = rootView.findViewById(R.id.home);
        this.banner = rootView.findViewById(R.id.banner);
        this.homeSearch = rootView.findViewById(R.id.home_search);
        this.homeScan = rootView.findViewById(R.id.home_scan);
        this.addressBar = rootView.findViewById(R.id.address_bar);
        this.address = rootView.findViewById(R.id.address);
        this.fullscreen = rootView.findViewById(R.id.fullscreen);
        this.exitFullscreen = rootView.findViewById(R.id.exit_fullscreen);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * parent and attach go directly to LayoutInflater, and the returned view is cast to
     * FrameLayout.
     */
    public static FragmentBrowserBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View root = inflater.inflate(R.layout.fragment_browser, parent, attach);
        // Each found view is cast to its parameter type at this call. If web_container is not a
        // FrameLayout, or dot_indicator not a DotsIndicator, inflate throws ClassCastException.
        return new FragmentBrowserBinding((FrameLayout) root, root.findViewById(R.id.web_container),
                root.findViewById(R.id.short_cut_list), root.findViewById(R.id.dot_indicator));
    }
}
