/*
 * A full-size QMUI message dialog opened from SettingActivity that holds two views, a close image
 * and a save text. The constructor keeps the SaveQrCodeAction as a Function0. It gives each view a
 * QrCodeDialogClickListener bound to this dialog: 0 for the image, 1 for the text.
 */
package com.mivovex.android.rocketbrowser.dialog;

import app.dialog.QrCodeDialogClickListener;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeTextView;
import com.bumptech.glide.e;
import com.mivovex.android.rocketbrowser.ui.setting.SettingActivity;
import com.csyzmkj.csbrowser.R;
import com.qmuiteam.qmui.widget.dialog.QMUIBaseDialog;

import actions.SaveQrCodeAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CustomerQRCodeDialog extends QMUIBaseDialog {
    public final Function0<Unit> callback;

    public CustomerQRCodeDialog(SettingActivity settingActivity, SaveQrCodeAction saveQrCodeAction) {
        super(settingActivity, R.style.MessageDialogStyle);
        int i;
        e.m(settingActivity, "context");
        this.callback = saveQrCodeAction;
        View inflate = getLayoutInflater().inflate(R.layout.dialog_customer_qr_code, null, false);
        // Unlike the other dialogs, i is set only after a miss. The message names must_close_any
        // when the image is absent, otherwise must_save_any.
        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.must_close_any);
        if (imageView2 != null) {
            ShapeTextView shapeTextView = (ShapeTextView) ViewBindings.findChildViewById(inflate, R.id.must_save_any);
            if (shapeTextView != null) {
                // The root is cast to LinearLayout and given MATCH_PARENT (-1) for width and
                // height.
                setContentView((LinearLayout) inflate, new ViewGroup.LayoutParams(-1, -1));
                e.R(imageView2, new QrCodeDialogClickListener(this, 0));
                e.R(shapeTextView, new QrCodeDialogClickListener(this, 1));
                return;
            }
            i = R.id.must_save_any;
        } else {
            i = R.id.must_close_any;
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
