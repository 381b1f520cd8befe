/*
 * Wraps the reward-video tip dialog's view tree. inflate builds the FrameLayout root, and the
 * constructor finds its one text view by id, so callers reach that view as a field.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.csyzmkj.csbrowser.R;

/** Binding of layout/dialog_reward_video_tip. */
public final class DialogRewardVideoTipBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final TextView mustTipTv;

    private DialogRewardVideoTipBinding(FrameLayout rootView) {
        this.rootView = rootView;
        this.mustTipTv = rootView.findViewById(R.id.must_tip_tv);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static DialogRewardVideoTipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false always returns the layout's own root, which the cast
        // below needs. Passing true would return parent instead.
        View root = inflater.inflate(R.layout.dialog_reward_video_tip, parent, false);
        // parent may be null only when attachToParent is false.
        if (attachToParent) parent.addView(root);
        return new DialogRewardVideoTipBinding((FrameLayout) root);
    }
}
