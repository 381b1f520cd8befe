/*
 * Holds the back button, the rows of the settings layout and a CustomExtraInfoLayout. inflate
 * passes the inflated root twice to the constructor: once cast to LinearLayout for getRoot, and
 * once as a plain View on which the lookups run. Both arguments refer to the same object.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.csyzmkj.csbrowser.R;
import com.mivovex.android.rocketbrowser.views.CustomExtraInfoLayout;

/** Binding of layout/activity_setting. */
public final class ActivitySettingBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView btnBack;
    public final TextView rowUserAgent;
    public final TextView rowUserAgreement;
    public final TextView rowPrivacy;
    public final TextView rowFeedback;
    public final TextView rowContact;
    public final CustomExtraInfoLayout extraInfo;

    /**
     * root and rootView are the same view; the lookups use the uncast reference.
     */
    private ActivitySettingBinding(LinearLayout rootView, View root) {
        this.rootView = rootView;
        this.btnBack = root.findViewById(R.id.btn_back);
        this.rowUserAgent = root.findViewById(R.id.row_user_agent);
        this.rowUserAgreement = root.findViewById(R.id.row_user_agreement);
        this.rowPrivacy = root.findViewById(R.id.row_privacy);
        this.rowFeedback = root.findViewById(R.id.row_feedback);
        this.rowContact = root.findViewById(R.id.row_contact);
        this.extraInfo = root.findViewById(R.id.extra_info);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivitySettingBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_setting, null, false);
        // The cast is evaluated before the constructor runs, so a root of the wrong type throws
        // before any lookup happens.
        return new ActivitySettingBinding((LinearLayout) root, root);
    }
}
