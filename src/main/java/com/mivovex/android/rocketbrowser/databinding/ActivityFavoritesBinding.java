/*
 * Holds the views of the favorites layout: back and edit buttons, tabs above a ViewPager2, and an
 * edit bar with select-all and delete buttons. inflate builds the layout detached from any parent,
 * and the constructor finds every view by id on the root once.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.csyzmkj.csbrowser.R;
import com.google.android.material.tabs.TabLayout;

/** Binding of layout/activity_favorites. */
public final class ActivityFavoritesBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView btnBack;
    public final TabLayout tabLayout;
    public final TextView btnEdit;
    public final ViewPager2 viewPager;
    /**
     * Typed as a plain View, so only View methods such as setVisibility apply to it without a
     * cast.
     */
    public final View layoutEditBar;
    public final TextView btnSelectAll;
    public final TextView btnDelete;

    private ActivityFavoritesBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.btnBack = rootView.findViewById(R.id.btn_back);
        this.tabLayout = rootView.findViewById(R.id.tab_layout);
        this.btnEdit = rootView.findViewById(R.id.btn_edit);
        this.viewPager = rootView.findViewById(R.id.view_pager);
        this.layoutEditBar = rootView.findViewById(R.id.layout_edit_bar);
        this.btnSelectAll = rootView.findViewById(R.id.btn_select_all);
        this.btnDelete = rootView.findViewById(R.id.btn_delete);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityFavoritesBinding inflate(LayoutInflater inflater) {
        // The cast throws if the layout's root is not a LinearLayout.
        return new ActivityFavoritesBinding((LinearLayout) inflater.inflate(R.layout.activity_favorites, null, false));
    }
}
