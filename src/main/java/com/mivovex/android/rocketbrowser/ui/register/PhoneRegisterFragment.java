/*
 * Runs the phone-number sign-up screen. It inflates the layout, binds its views by hand, and wires
 * text watchers, click listeners and the agreement checkbox listener, each created with this
 * fragment and an int. onCreateView must run before onViewCreated, because every step there reads
 * binding and stops with an exception while it is still null. The register button is enabled only
 * while both the phone and code fields hold text, as recomputed by updateButtonState. After
 * wiring, PhoneRegisterStateCollector is handed the view lifecycle's scope, which is cancelled
 * when the view is destroyed.
 */
package com.mivovex.android.rocketbrowser.ui.register;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.c_2;
import com.mivovex.android.rocketbrowser.databinding.FragmentPhoneRegisterBinding;
import com.mivovex.android.rocketbrowser.views.SkinCheckBox;
import com.csyzmkj.csbrowser.R;
import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import policy.ErrorPolicyHolder;

import registration.PhoneRegisterStateCollector;
import registration.RegisterCheckedChangeListener;
import registration.RegisterClickListener;
import registration.RegisterTextWatcher;

import app.browser.actions.FragmentActivityProvider;
import viewmodel.ViewModelLazyInitializer;

public final class PhoneRegisterFragment extends QMUIFragment {
    public static final int defaultCode = 0;

    /**
     * Set only in onCreateView; every later use checks it for null first.
     */
    public FragmentPhoneRegisterBinding binding;

    /**
     * Read through getViewModel; the Lazy builds the RegisterViewModel on first access and returns
     * that same instance afterwards.
     */
    private final Lazy<RegisterViewModel> viewModel;

    public PhoneRegisterFragment() {
        viewModel = c_2.A(LazyThreadSafetyMode.NONE, new ViewModelLazyInitializer(this, new FragmentActivityProvider(this, 15), 15));
    }

    public final RegisterViewModel getViewModel() {
        return viewModel.getValue();
    }

    @Override
    public final View onCreateView() {
        View view = getLayoutInflater().inflate(R.layout.fragment_phone_register, null, false);
        // id is set to each view's resource just before its lookup, so when a lookup returns null
        // the exception after the nested ifs names that view; a layout without edit_code, for
        // example, fails with R.id.edit_code's resource name.
        int id = R.id.btn_phone_register;
        QMUIRoundButton btnPhoneRegister = (QMUIRoundButton) ViewBindings.findChildViewById(view, R.id.btn_phone_register);
        if (btnPhoneRegister != null) {
            id = R.id.btn_send_code;
            AppCompatButton btnSendCode = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.btn_send_code);
            if (btnSendCode != null) {
                id = R.id.checkbox;
                SkinCheckBox checkbox = (SkinCheckBox) ViewBindings.findChildViewById(view, R.id.checkbox);
                if (checkbox != null) {
                    id = R.id.click_area;
                    View clickArea = ViewBindings.findChildViewById(view, R.id.click_area);
                    if (clickArea != null) {
                        id = R.id.edit_code;
                        AppCompatEditText editCode = (AppCompatEditText) ViewBindings.findChildViewById(view, R.id.edit_code);
                        if (editCode != null) {
                            id = R.id.edit_phone;
                            AppCompatEditText editPhone = (AppCompatEditText) ViewBindings.findChildViewById(view, R.id.edit_phone);
                            if (editPhone != null) {
                                id = R.id.iv_login_wx;
                                // iv_login_wx and label_phone must exist but are not kept in the
                                // binding; onViewCreated fetches iv_login_wx again by id.
                                if ((ImageView) ViewBindings.findChildViewById(view, R.id.iv_login_wx) != null) {
                                    id = R.id.label_phone;
                                    if ((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.label_phone) != null) {
                                        id = R.id.privacy_link;
                                        AppCompatTextView privacyLink = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.privacy_link);
                                        if (privacyLink != null) {
                                            id = R.id.text_count_down;
                                            AppCompatTextView textCountDown = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.text_count_down);
                                            if (textCountDown != null) {
                                                id = R.id.top_bar;
                                                QMUITopBar topBar = (QMUITopBar) ViewBindings.findChildViewById(view, R.id.top_bar);
                                                if (topBar != null) {
                                                    // The cast requires the layout root to be a
                                                    // ConstraintLayout; any other root type throws
                                                    // ClassCastException here.
                                                    ConstraintLayout root = (ConstraintLayout) view;
                                                    this.binding = new FragmentPhoneRegisterBinding(root, btnPhoneRegister, btnSendCode, checkbox,
                                                            clickArea, editCode, editPhone, privacyLink, textCountDown, topBar);
                                                    com.bumptech.glide.e.l(root, "getRoot(...)");
                                                    return root;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one lookup returned null; getResourceName turns the remembered id into
        // its full resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view) {
        com.bumptech.glide.e.m(view, "rootView");
        FragmentPhoneRegisterBinding titleBinding = this.binding;
        // Each of these checks stops onViewCreated if binding was never created; throw null raises
        // a NullPointerException should e.b0 return.
        if (titleBinding == null) {
            com.bumptech.glide.e.b0("binding");
            throw null;
        }
        titleBinding.topBar.setTitle(R.string.phone_login);
        FragmentPhoneRegisterBinding backBinding = this.binding;
        if (backBinding == null) {
            com.bumptech.glide.e.b0("binding");
            throw null;
        }
        // RegisterClickListener serves five controls, told apart by its int: 0 back button, 1
        // click area, 2 send code, 3 register, 4 iv_login_wx.
        com.bumptech.glide.e.R(backBinding.topBar.addLeftBackImageButton(), new RegisterClickListener(this, 0));
        FragmentPhoneRegisterBinding phoneBinding = this.binding;
        if (phoneBinding == null) {
            com.bumptech.glide.e.b0("binding");
            throw null;
        }
        // The phone and code watchers only see edits made after they are added, which is why
        // updateButtonState is also called once further down.
        phoneBinding.editPhone.addTextChangedListener(new RegisterTextWatcher(this, 0));
        FragmentPhoneRegisterBinding linkBinding = this.binding;
        if (linkBinding == null) {
            com.bumptech.glide.e.b0("binding");
            throw null;
        }
        // LinkMovementMethod makes the link spans in the privacy text respond to taps; without it
        // the text shows but its links do nothing.
        linkBinding.privacyLink.setMovementMethod(LinkMovementMethod.getInstance());
        FragmentPhoneRegisterBinding privacyBinding = this.binding;
        if (privacyBinding == null) {
            com.bumptech.glide.e.b0("binding");
            throw null;
        }
        int code = RegisterActivity.requestCode;
        Context requireContext = requireContext();
        com.bumptech.glide.e.l(requireContext, "requireContext(...)");
        // The privacy text needs a Context, so requireContext throws if the fragment is not
        // attached at this point.
        privacyBinding.privacyLink.setText(ErrorPolicyHolder.buildPrivacyText(requireContext));
        FragmentPhoneRegisterBinding codeBinding = this.binding;
        if (codeBinding == null) {
            com.bumptech.glide.e.b0("binding");
            throw null;
        }
        codeBinding.editCode.addTextChangedListener(new RegisterTextWatcher(this, 1));
        FragmentPhoneRegisterBinding clickBinding = this.binding;
        if (clickBinding == null) {
            com.bumptech.glide.e.b0("binding");
            throw null;
        }
        View clickArea = clickBinding.clickArea;
        com.bumptech.glide.e.l(clickArea, "clickArea");
        com.bumptech.glide.e.R(clickArea, new RegisterClickListener(this, 1));
        FragmentPhoneRegisterBinding checkBinding = this.binding;
        if (checkBinding == null) {
            com.bumptech.glide.e.b0("binding");
            throw null;
        }
        RegisterCheckedChangeListener modifierLocalConsumer = new RegisterCheckedChangeListener(this, 0);
        checkBinding.checkbox.setOnCheckedChangeListener(modifierLocalConsumer);

        FragmentPhoneRegisterBinding sendBinding = this.binding;
        if (sendBinding == null) {
            com.bumptech.glide.e.b0("binding");
            throw null;
        }
        AppCompatButton btnSendCode = sendBinding.btnSendCode;
        com.bumptech.glide.e.l(btnSendCode, "btnSendCode");
        com.bumptech.glide.e.R(btnSendCode, new RegisterClickListener(this, 2));
        FragmentPhoneRegisterBinding registerBinding = this.binding;
        if (registerBinding == null) {
            com.bumptech.glide.e.b0("binding");
            throw null;
        }
        QMUIRoundButton btnPhoneRegister = registerBinding.btnPhoneRegister;
        com.bumptech.glide.e.l(btnPhoneRegister, "btnPhoneRegister");
        com.bumptech.glide.e.R(btnPhoneRegister, new RegisterClickListener(this, 3));
        FragmentPhoneRegisterBinding disableBinding = this.binding;
        if (disableBinding == null) {
            com.bumptech.glide.e.b0("binding");
            throw null;
        }
        // The QMUI button changes its alpha while disabled and while pressed, so the state set by
        // updateButtonState is visible.
        disableBinding.btnPhoneRegister.setChangeAlphaWhenDisable(true);

        FragmentPhoneRegisterBinding pressBinding = this.binding;
        if (pressBinding == null) {
            com.bumptech.glide.e.b0("binding");
            throw null;
        }
        pressBinding.btnPhoneRegister.setChangeAlphaWhenPress(true);

        // Sets the register button from the fields' current contents, since the watchers react
        // only to later changes.
        updateButtonState();
        FragmentPhoneRegisterBinding wxBinding = this.binding;
        if (wxBinding == null) {
            com.bumptech.glide.e.b0("binding");
            throw null;
        }
        View wxLogin = wxBinding.root.findViewById(R.id.iv_login_wx);
        com.bumptech.glide.e.l(wxLogin, "findViewById(...)");
        com.bumptech.glide.e.R(wxLogin, new RegisterClickListener(this, 4));

        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        com.bumptech.glide.e.l(viewLifecycleOwner, "getViewLifecycleOwner(...)");
        // Uses the view lifecycle's scope, which is cancelled when the fragment's view is
        // destroyed rather than when the fragment itself is.
        com.bumptech.glide.e.O(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), null, 0, new PhoneRegisterStateCollector(this), 3);
    }

    /**
     * Can run any time after onCreateView; a null text counts as length 0, so an 11-character
     * phone number with an empty code gives length2 = 0 and leaves the button disabled.
     */
    public final void updateButtonState() {
        FragmentPhoneRegisterBinding phoneBinding = this.binding;
        if (phoneBinding == null) {
            com.bumptech.glide.e.b0("binding");
            throw null;
        }
        CharSequence phoneText = phoneBinding.editPhone.getText();
        int length = phoneText != null ? phoneText.length() : 0;
        FragmentPhoneRegisterBinding codeBinding = this.binding;
        if (codeBinding == null) {
            com.bumptech.glide.e.b0("binding");
            throw null;
        }
        CharSequence codeText = codeBinding.editCode.getText();
        int length2 = codeText != null ? codeText.length() : 0;
        FragmentPhoneRegisterBinding buttonBinding = this.binding;
        if (buttonBinding == null) {
            com.bumptech.glide.e.b0("binding");
            throw null;
        }
        // the register button needs both a phone number and a code
        boolean enabled = length > 0 && length2 > 0;
        buttonBinding.btnPhoneRegister.setEnabled(enabled);
    }
}
