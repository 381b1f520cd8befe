/*
 * Holds the views of the browser activity's layout: a FrameLayout root with the toolbar and its
 * buttons. inflate creates the layout, and the private constructor looks each child up once by id,
 * so callers read fields instead of searching the tree again. Each field holds whatever
 * findViewById returns, which is null when the layout has no view with that id.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.csyzmkj.csbrowser.R;

/** Binding of layout/activity_browser. */
public final class ActivityBrowserBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final LinearLayout toolbar;
    public final TextView primaryButton;
    public final TextView secondaryButton;
    public final TextView homeButton;
    public final TextView tabsIcon;
    public final TextView menuButton;
    public final AppCompatTextView btnRewardAd;

    /**
     * Every lookup runs here on the root, once, when the binding is built.
     */
    private ActivityBrowserBinding(FrameLayout rootView) {
        this.rootView = rootView;
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.primaryButton = rootView.findViewById(R.id.primary_button);
        this.secondaryButton = rootView.findViewById(R.id.secondary_button);
        this.homeButton = rootView.findViewById(R.id.home_button);
        this.tabsIcon = rootView.findViewById(R.id.tabs_icon);
        this.menuButton = rootView.findViewById(R.id.menu_button);
        this.btnRewardAd = rootView.findViewById(R.id.btn_reward_ad);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityBrowserBinding inflate(LayoutInflater inflater) {
        // A null parent with attach false gives the root no layout params from a container; the
        // caller attaches it.
        View root = inflater.inflate(R.layout.activity_browser, null, false);
        // The cast throws ClassCastException if the layout's root is not a FrameLayout.
        return new ActivityBrowserBinding((FrameLayout) root);
    }
}
