/*
 * Inflates the tab preview layout, a FrameLayout, and keeps its toolbar, tab list, privacy
 * background and buttons. The constructor looks each child up once under the root, then fills a
 * second set of names that point at the very same objects. A listener or state set through either
 * name therefore affects one view. inflate is the only way to build it.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.csyzmkj.csbrowser.R;

/**
 * Binding of layout/layout_tab_preview. The buttons go by two names each (the preview's clicks and
 * the privacy styling name them differently): btnNewTab/addTabButton, btnCloseAll/clearTabsButton,
 * btnReturn/backButton, btnPrivacyBrowse/privacyModeSwitch.
 */
public final class LayoutTabPreviewBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final FrameLayout root;
    public final TextView btnCloseAll;
    public final CheckBox btnPrivacyBrowse;
    public final TextView btnNewTab;
    public final TextView btnReturn;
    public final TextView btnSwitchStyle;
    public final RecyclerView previewTabRecyclerView;
    public final View privacyBackground;
    public final LinearLayout toolbar;
    public final TextView addTabButton;
    public final CheckBox privacyModeSwitch;
    public final TextView clearTabsButton;
    public final TextView backButton;

    private LayoutTabPreviewBinding(FrameLayout rootView) {
        this.rootView = rootView;
        // root and rootView are the same FrameLayout, and getRoot returns it.
        this.root = rootView;
        this.btnCloseAll = rootView.findViewById(R.id.btn_close_all);
        this.btnPrivacyBrowse = rootView.findViewById(R.id.btn_privacy_browse);
        this.btnNewTab = rootView.findViewById(R.id.btn_new_tab);
        this.btnReturn = rootView.findViewById(R.id.btn_return);
        this.btnSwitchStyle = rootView.findViewById(R.id.btn_switch_style);
        this.previewTabRecyclerView = rootView.findViewById(R.id.preview_tab_recycler_view);
        this.privacyBackground = rootView.findViewById(R.id.privacy_background);
        this.toolbar = rootView.findViewById(R.id.toolbar);
        // These aliases read fields set by the lookups above, so they must stay below them; Java
        // rejects reading a blank final field before it is assigned. A view missing from the
        // layout makes both of its names null.
        this.addTabButton = btnNewTab;
        this.privacyModeSwitch = btnPrivacyBrowse;
        this.clearTabsButton = btnCloseAll;
        this.backButton = btnReturn;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, the inflater ignores attach and returns the layout's own root.
     */
    public static LayoutTabPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View root = inflater.inflate(R.layout.layout_tab_preview, parent, attach);
        return new LayoutTabPreviewBinding((FrameLayout) root);
    }
}
