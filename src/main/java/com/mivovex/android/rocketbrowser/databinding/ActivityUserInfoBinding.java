/*
 * Holds the views of the user-info layout: the nickname, gender and birthday rows, and the logout
 * and cancel-account buttons. It does not implement ViewBinding, so getRoot is a plain method
 * rather than an override. inflate builds the layout with no parent, and the constructor finds
 * each view by id.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.csyzmkj.csbrowser.R;

/** Binding of activity_user_info. */
public final class ActivityUserInfoBinding {
    public final LinearLayout root;
    /**
     * Rows and buttons are plain Views, so only View methods such as click listeners and
     * visibility apply without a cast.
     */
    public final View btnBack;
    public final TextView tvNickname;
    public final View layoutGender;
    public final TextView tvGender;
    public final View layoutBirthday;
    public final TextView tvBirthday;
    public final View btnLogout;
    public final View btnCancelAccount;

    private ActivityUserInfoBinding(LinearLayout root) {
        this.root = root;
        btnBack = root.findViewById(R.id.btn_back);
        tvNickname = root.findViewById(R.id.tv_nickname);
        layoutGender = root.findViewById(R.id.layout_gender);
        tvGender = root.findViewById(R.id.tv_gender);
        layoutBirthday = root.findViewById(R.id.layout_birthday);
        tvBirthday = root.findViewById(R.id.tv_birthday);
        btnLogout = root.findViewById(R.id.btn_logout);
        btnCancelAccount = root.findViewById(R.id.btn_cancel_account);
    }

    public static ActivityUserInfoBinding inflate(LayoutInflater inflater) {
        return new ActivityUserInfoBinding((LinearLayout) inflater.inflate(R.layout.activity_user_info, null, false));
    }

    public LinearLayout getRoot() {
        return root;
    }
}
