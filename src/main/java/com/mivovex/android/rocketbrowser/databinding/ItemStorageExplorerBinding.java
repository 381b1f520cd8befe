/*
 * Groups a storage-browser row's views. The caller passes the ConstraintLayout root, the check
 * box, the rounded cover image and the date, divider, size, subtitle and title texts to the public
 * constructor. The constructor stores each one as given, with no lookup.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

/** Binding of layout/item_storage_explorer: a row of the folder browser. */
public final class ItemStorageExplorerBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatCheckBox checkbox;
    public final QMUIRadiusImageView cover;
    public final AppCompatTextView textDate;
    public final AppCompatTextView textDivider;
    public final AppCompatTextView textSize;
    public final TextView textSubtitle;
    public final AppCompatTextView title;

    /**
     * Five of the arguments are AppCompatTextView, so the compiler cannot catch a swap among date,
     * divider, size, subtitle and title; keep the declared order.
     */
    public ItemStorageExplorerBinding(ConstraintLayout rootView, AppCompatCheckBox checkbox, QMUIRadiusImageView cover,
            AppCompatTextView textDate, AppCompatTextView textDivider, AppCompatTextView textSize,
            AppCompatTextView textSubtitle, AppCompatTextView title) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.cover = cover;
        this.textDate = textDate;
        this.textDivider = textDivider;
        this.textSize = textSize;
        this.textSubtitle = textSubtitle;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
