/*
 * Holds the main registration screen's views. inflate builds the LinearLayout root, and the
 * private constructor finds the following views by id: the phone and code inputs, the send-code
 * and login buttons, the agreement check box with its click area, the privacy link and the
 * other-login entry.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.csyzmkj.csbrowser.R;
import com.mivovex.android.rocketbrowser.views.SkinCheckBox;

/** Binding of fragment_register_main. */
public final class FragmentRegisterMainBinding {
    public final LinearLayout root;
    public final EditText phoneInput;
    public final EditText codeInput;
    public final Button btnSendCode;
    public final Button btnLogin;
    public final View clickArea;
    public final SkinCheckBox agreementCheckBox;
    public final TextView privacyLink;
    public final TextView btnOtherLogin;

    /**
     * Each findViewById runs once, and a missing id leaves its field null.
     */
    private FragmentRegisterMainBinding(LinearLayout root) {
        this.root = root;
        phoneInput = root.findViewById(R.id.phone_input);
        codeInput = root.findViewById(R.id.code_input);
        btnSendCode = root.findViewById(R.id.btn_send_code);
        btnLogin = root.findViewById(R.id.btn_login);
        clickArea = root.findViewById(R.id.click_area);
        // The field name differs from the layout id checkbox; the lookup goes by the id.
        agreementCheckBox = root.findViewById(R.id.checkbox);
        privacyLink = root.findViewById(R.id.privacy_link);
        btnOtherLogin = root.findViewById(R.id.btn_other_login);
    }

    public static FragmentRegisterMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new FragmentRegisterMainBinding((LinearLayout) inflater.inflate(R.layout.fragment_register_main, parent, attach));
    }

    /**
     * This is a plain method, not an override. The class does not implement ViewBinding, so code
     * typed against that interface cannot take this binding.
     */
    public LinearLayout getRoot() {
        return root;
    }
}
