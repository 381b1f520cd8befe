/*
 * Holds the date wheels and a nested confirm-button binding of the birth-date dialog. Unlike the
 * activity bindings, inflate takes a parent and an attach flag and passes them straight to
 * LayoutInflater.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.csyzmkj.csbrowser.R;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;

/** Binding of dialog_center_birth_pick: the date wheels and the 取消/确定 group. */
public final class DialogCenterBirthPickBinding {
    public final LinearLayout root;
    public final DateWheelLayout pickerView;
    public final LayoutBottomSheetConfirmBinding buttonGroup;

    private DialogCenterBirthPickBinding(LinearLayout root) {
        this.root = root;
        pickerView = root.findViewById(R.id.picker_view);
        // The button group is wrapped by its own binding, which is built from the included view
        // found by id.
        buttonGroup = LayoutBottomSheetConfirmBinding.bind(root.findViewById(R.id.button_group));
    }

    public static DialogCenterBirthPickBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // With attach true and a parent given, LayoutInflater returns parent instead of the new
        // root, so parent is what gets cast and searched.
        return new DialogCenterBirthPickBinding((LinearLayout) inflater.inflate(R.layout.dialog_center_birth_pick, parent, attach));
    }

    public LinearLayout getRoot() {
        return root;
    }
}
