/*
 * Holds the tabs, close button and ViewPager2 of the shortcut layout. inflate builds the layout
 * with no parent, and the constructor finds each view once by id on the LinearLayout root.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.csyzmkj.csbrowser.R;
import com.google.android.material.tabs.TabLayout;

/** Binding of layout/activity_short_cut. */
public final class ActivityShortCutBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TabLayout tabLayout;
    public final TextView btnClose;
    public final ViewPager2 viewPager;

    private ActivityShortCutBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.tabLayout = rootView.findViewById(R.id.tab_layout);
        this.btnClose = rootView.findViewById(R.id.btn_close);
        this.viewPager = rootView.findViewById(R.id.view_pager);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityShortCutBinding inflate(LayoutInflater inflater) {
        // The root must be a LinearLayout or this cast throws.
        return new ActivityShortCutBinding((LinearLayout) inflater.inflate(R.layout.activity_short_cut, null, false));
    }
}
