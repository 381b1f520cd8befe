/*
 * Holds the back and submit buttons of the feedback layout. inflate builds the layout with no
 * parent, looks up both buttons by id and passes them, with the root, to the private constructor.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.csyzmkj.csbrowser.R;

/** Binding of layout/activity_feedback. */
public final class ActivityFeedbackBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView btnBack;
    public final Button btnSubmit;

    private ActivityFeedbackBinding(LinearLayout rootView, TextView btnBack, Button btnSubmit) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnSubmit = btnSubmit;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityFeedbackBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_feedback, null, false);
        // A missing id gives null for that button rather than an error.
        return new ActivityFeedbackBinding((LinearLayout) root, root.findViewById(R.id.btn_back), root.findViewById(R.id.btn_submit));
    }
}
