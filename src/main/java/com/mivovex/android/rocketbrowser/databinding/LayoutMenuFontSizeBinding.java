/*
 * Inflates or wraps the font size menu, whose root is a ConstraintLayout, and keeps its decrease
 * and increase labels and its RangeSeekBar. inflate builds the view and then goes through bind,
 * which casts the root and lets the private constructor look up the three children.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.csyzmkj.csbrowser.R;
import com.jaygoo.widget.RangeSeekBar;

/** Binding of layout_menu_font_size. */
public final class LayoutMenuFontSizeBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatTextView btnFontDecrease;
    public final AppCompatTextView btnFontIncrease;
    public final RangeSeekBar fontSizeSeekBar;

    private LayoutMenuFontSizeBinding(ConstraintLayout root) {
        this.root = root;
        this.btnFontDecrease = root.findViewById(R.id.btn_font_decrease);
        this.btnFontIncrease = root.findViewById(R.id.btn_font_increase);
        this.fontSizeSeekBar = root.findViewById(R.id.font_size_seek_bar);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static LayoutMenuFontSizeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false and adding by hand keeps the returned view the layout's own root in
        // both cases, while parent still supplies its layout params. With attachToParent true and
        // a null parent, addView throws NullPointerException.
        View view = inflater.inflate(R.layout.layout_menu_font_size, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static LayoutMenuFontSizeBinding bind(View view) {
        return new LayoutMenuFontSizeBinding((ConstraintLayout) view);
    }
}
