package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.csyzmkj.csbrowser.R;

/** Binding of layout/activity_browser. */
public final class ActivityBrowserBinding implements ViewBinding {
    public final FrameLayout rootView;

    private ActivityBrowserBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityBrowserBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_browser, null, false);
        return new ActivityBrowserBinding((FrameLayout) root);
    }
}
