/*
 * Groups the root, top bar and ViewPager2 of the image-preview screen. There is no inflate here;
 * the public constructor takes views the caller has already found and only stores them.
 */
package com.mivovex.android.rocketbrowser.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/** Binding of layout/activity_image_preview: the title bar over the pages; the activity finds the views. */
public final class ActivityImagePreviewBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final QMUITopBarLayout topBar;
    public final ViewPager2 viewPager;

    public ActivityImagePreviewBinding(ConstraintLayout rootView, QMUITopBarLayout topBar, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.topBar = topBar;
        this.viewPager = viewPager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
