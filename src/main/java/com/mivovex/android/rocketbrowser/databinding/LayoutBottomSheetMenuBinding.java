/*
 * Holds a menu sheet's ConstraintLayout root together with six child views: two image buttons, a
 * list, a tab strip, an avatar and a name label. The caller supplies all of them through the
 * public constructor, and nothing is looked up here. Nothing checks that the views really sit
 * under rootView, and getRoot hands back whatever root was passed.
 */
package com.mivovex.android.rocketbrowser.databinding;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

/** Binding of layout/layout_bottom_sheet_menu. */
public final class LayoutBottomSheetMenuBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final QMUIAlphaImageButton btnSetting;
    public final QMUIAlphaImageButton btnShare;
    public final RecyclerView recyclerView;
    public final TabLayout tabLayout;
    public final QMUIRadiusImageView userAvatar;
    public final AppCompatTextView userName;

    /**
     * Stores each argument as given, nulls included, and does no lookup of its own.
     */
    public LayoutBottomSheetMenuBinding(ConstraintLayout rootView, QMUIAlphaImageButton btnSetting, QMUIAlphaImageButton btnShare,
            RecyclerView recyclerView, TabLayout tabLayout, QMUIRadiusImageView userAvatar, AppCompatTextView userName) {
        this.rootView = rootView;
        this.btnSetting = btnSetting;
        this.btnShare = btnShare;
        this.recyclerView = recyclerView;
        this.tabLayout = tabLayout;
        this.userAvatar = userAvatar;
        this.userName = userName;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
