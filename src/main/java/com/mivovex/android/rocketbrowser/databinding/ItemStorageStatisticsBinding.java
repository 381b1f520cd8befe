/*
 * Groups a storage-statistics row's views: an icon, a count text, a title and the ConstraintLayout
 * root. All are passed to the public constructor and stored as given.
 */
package com.mivovex.android.rocketbrowser.databinding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of item_storage_statistics. */
public final class ItemStorageStatisticsBinding implements ViewBinding {
    public final AppCompatImageView icon;
    public final AppCompatTextView textCount;
    public final AppCompatTextView title;
    public final ConstraintLayout rootView;

    /**
     * Unlike the other bindings here, this one takes the root last. textCount and title share a
     * type, so the compiler does not check their order.
     */
    public ItemStorageStatisticsBinding(AppCompatImageView icon, AppCompatTextView textCount, AppCompatTextView title,
            ConstraintLayout rootView) {
        this.icon = icon;
        this.textCount = textCount;
        this.title = title;
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
