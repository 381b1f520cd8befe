/*
 * Gathers the phone-registration screen's views. The caller passes all ten views to the public
 * constructor, which stores them without any lookup. The three getters return the very same
 * objects as checkbox, editPhone and editCode, so either name reaches one shared view and its
 * state.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivovex.android.rocketbrowser.views.SkinCheckBox;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/** Binding of fragment_phone_register; the actions read the check box and fields as agreementCheckBox, phoneInput, codeInput. */
public final class FragmentPhoneRegisterBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final QMUIRoundButton btnPhoneRegister;
    public final AppCompatButton btnSendCode;
    public final SkinCheckBox checkbox;
    public final View clickArea;
    public final AppCompatEditText editCode;
    public final AppCompatEditText editPhone;
    public final AppCompatTextView privacyLink;
    public final AppCompatTextView textCountDown;
    public final QMUITopBar topBar;

    /**
     * Argument order matters here. editCode comes before editPhone and both are AppCompatEditText,
     * so swapping them still compiles and mixes up the phone and code fields.
     */
    public FragmentPhoneRegisterBinding(ConstraintLayout root, QMUIRoundButton btnPhoneRegister, AppCompatButton btnSendCode,
            SkinCheckBox checkbox, View clickArea, AppCompatEditText editCode, AppCompatEditText editPhone,
            AppCompatTextView privacyLink, AppCompatTextView textCountDown, QMUITopBar topBar) {
        this.root = root;
        this.btnPhoneRegister = btnPhoneRegister;
        this.btnSendCode = btnSendCode;
        this.checkbox = checkbox;
        this.clickArea = clickArea;
        this.editCode = editCode;
        this.editPhone = editPhone;
        this.privacyLink = privacyLink;
        this.textCountDown = textCountDown;
        this.topBar = topBar;
    }

    /**
     * Returns the checkbox field itself, not a copy, so changing its checked state here changes
     * the screen.
     */
    public SkinCheckBox getAgreementCheckBox() {
        return checkbox;
    }

    public AppCompatEditText getPhoneInput() {
        return editPhone;
    }

    public AppCompatEditText getCodeInput() {
        return editCode;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
