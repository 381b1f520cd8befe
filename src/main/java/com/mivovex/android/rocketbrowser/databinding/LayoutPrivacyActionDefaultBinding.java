/*
 * Holds the default privacy prompt's ConstraintLayout root with its agree text, rounded agree
 * button and privacy link label, all passed in through the public constructor. Nothing here looks
 * views up or sets listeners: the caller wires the agree button and the link, and getRoot returns
 * the root as given.
 */
package com.mivovex.android.rocketbrowser.databinding;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

/** Binding of layout_privacy_action_default. */
public final class LayoutPrivacyActionDefaultBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatTextView agreeText;
    public final QMUIRoundLinearLayout btnAgree;
    public final QMUISpanTouchFixTextView privacyLink;

    public LayoutPrivacyActionDefaultBinding(ConstraintLayout rootView, AppCompatTextView agreeText,
            QMUIRoundLinearLayout btnAgree, QMUISpanTouchFixTextView privacyLink) {
        this.rootView = rootView;
        this.agreeText = agreeText;
        this.btnAgree = btnAgree;
        this.privacyLink = privacyLink;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
