/*
 * Holds one search-history chip. inflate builds the QMUIConstraintLayout root for parent without
 * attaching it, and the private constructor finds its title text and close button by id.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.csyzmkj.csbrowser.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

/** Binding of layout/item_search_history: one chip. */
public final class ItemSearchHistoryBinding implements ViewBinding {
    public final QMUIConstraintLayout root;
    public final TextView title;
    public final AppCompatImageButton btnClose;

    /**
     * Both lookups run once per chip, and a missing id leaves its field null.
     */
    private ItemSearchHistoryBinding(QMUIConstraintLayout root) {
        this.root = root;
        this.title = root.findViewById(R.id.title);
        this.btnClose = root.findViewById(R.id.btn_close);
    }

    @Override
    public QMUIConstraintLayout getRoot() {
        return root;
    }

    public static ItemSearchHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The layout's root must be a QMUIConstraintLayout, or the cast throws ClassCastException.
        return new ItemSearchHistoryBinding((QMUIConstraintLayout) inflater.inflate(R.layout.item_search_history, parent, false));
    }
}
