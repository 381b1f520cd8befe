/*
 * Builds the feedback screen from its view binding and hands its two buttons to
 * FeedbackViewAction, kind 0 for back and kind 2 for submit.
 */
package com.mivovex.android.rocketbrowser.ui.setting

import actions.FeedbackViewAction
import android.os.Bundle
import com.mivovex.android.rocketbrowser.databinding.ActivityFeedbackBinding
import com.mivovex.android.rocketbrowser.ui.BaseActivity

/** 帮助与反馈: back closes the screen, submit confirms and closes it. */
class FeedbackActivity : BaseActivity() {
    /**
     * Set in onCreate before any listener is wired; reading it before then throws.
     */
    lateinit var binding: ActivityFeedbackBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnBack.setOnClickListener(FeedbackViewAction(this, 0)::invoke)
        binding.btnSubmit.setOnClickListener(FeedbackViewAction(this, 2)::invoke)
    }
}
