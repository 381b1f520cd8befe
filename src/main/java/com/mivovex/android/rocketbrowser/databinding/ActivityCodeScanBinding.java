/*
 * Holds the QR scanner view and the pick-photo button of the code-scan layout. inflate builds the
 * layout without a parent, finds both children by id and passes them to the private constructor,
 * which only stores them.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.csyzmkj.csbrowser.R;

/** Binding of activity_code_scan. */
public final class ActivityCodeScanBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ZXingView zxingview;
    public final Button btnPickPhoto;

    private ActivityCodeScanBinding(FrameLayout rootView, ZXingView zxingview, Button btnPickPhoto) {
        this.rootView = rootView;
        this.zxingview = zxingview;
        this.btnPickPhoto = btnPickPhoto;
    }

    public static ActivityCodeScanBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_code_scan, null, false);
        // Both lookups run on the inflated root; a missing id leaves that field null.
        return new ActivityCodeScanBinding((FrameLayout) root, root.findViewById(R.id.zxingview),
                root.findViewById(R.id.btn_pick_photo));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
