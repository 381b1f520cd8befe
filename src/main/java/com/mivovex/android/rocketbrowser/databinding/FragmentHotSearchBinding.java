/*
 * Groups the hot-search card's views. A caller that has already found them passes the
 * QMUILinearLayout root, its list, the title row and its shaped title text to the public
 * constructor, which only stores them.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.allen.library.shape.ShapeTextView;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

/** Binding of layout/fragment_hot_search. */
public final class FragmentHotSearchBinding implements ViewBinding {
    public final QMUILinearLayout rootView;
    public final RecyclerView recyclerView;
    public final LinearLayout title;
    public final ShapeTextView titleStv;

    /**
     * No lookup or null check happens here, so each field holds whatever the caller passed, null
     * included.
     */
    public FragmentHotSearchBinding(QMUILinearLayout rootView, RecyclerView recyclerView, LinearLayout title, ShapeTextView titleStv) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.title = title;
        this.titleStv = titleStv;
    }

    @Override
    public QMUILinearLayout getRoot() {
        return rootView;
    }
}
