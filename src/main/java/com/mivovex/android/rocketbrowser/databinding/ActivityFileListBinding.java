/*
 * Holds the title bar, the SkinTabLayout and the ViewPager2 of the file-list layout. inflate
 * builds the layout with no parent; the constructor finds the three views by id from the
 * ConstraintLayout root.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.csyzmkj.csbrowser.R;
import com.mivovex.android.rocketbrowser.views.SkinTabLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/** Binding of layout/activity_file_list: title bar, tabs and their pages, with the edit bars. */
public final class ActivityFileListBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final QMUITopBarLayout titleBar;
    public final SkinTabLayout tabLayout;
    public final ViewPager2 viewPager;

    private ActivityFileListBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        this.titleBar = rootView.findViewById(R.id.title_bar);
        this.tabLayout = rootView.findViewById(R.id.tab_layout);
        this.viewPager = rootView.findViewById(R.id.view_pager);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityFileListBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_file_list, null, false);
        // The cast assumes the root is a ConstraintLayout; any other root type throws
        // ClassCastException.
        return new ActivityFileListBinding((ConstraintLayout) root);
    }
}
