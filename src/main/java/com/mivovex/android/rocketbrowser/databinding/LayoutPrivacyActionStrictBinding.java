/*
 * Holds the strict privacy prompt's ConstraintLayout root with its agree button, checkbox and
 * privacy link label, all given to the public constructor. This class only keeps the references
 * and reads no checkbox state. getRoot returns the root unchanged.
 */
package com.mivovex.android.rocketbrowser.databinding;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/** Binding of layout_privacy_action_strict. */
public final class LayoutPrivacyActionStrictBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final QMUIRoundButton btnAgree;
    public final AppCompatCheckBox checkbox;
    public final AppCompatTextView privacyLink;

    public LayoutPrivacyActionStrictBinding(ConstraintLayout rootView, QMUIRoundButton btnAgree,
            AppCompatCheckBox checkbox, AppCompatTextView privacyLink) {
        this.rootView = rootView;
        this.btnAgree = btnAgree;
        this.checkbox = checkbox;
        this.privacyLink = privacyLink;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
