package com.mivovex.android.rocketbrowser.ui.setting

import actions.ExtraInfoLinkAction
import actions.SettingClickAction
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.dialog.SearchEngineSheet
import com.bumptech.glide.e
import com.mivovex.android.rocketbrowser.databinding.ActivitySettingBinding
import com.mivovex.android.rocketbrowser.ui.BaseActivity
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import com.mivovex.android.rocketbrowser.views.CustomExtraInfoLayoutMediator
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 设置: user agent, agreement and privacy pages, feedback, customer service, and the extra-info
 * rows that the backend lists for this project and app client.
 */
class SettingActivity : BaseActivity() {
    /**
     * Holds the Lazy itself, without `by`, so readers go through `.value`, as the user agent row
     * does.
     */
    val browserSettingViewModel = viewModel<BrowserSettingViewModel>()

    /** The browser's model, whose history and form records the clear-data sheet deletes. */
    val browserViewModel: BrowserViewModel by viewModel()

    /** The general settings model: the same view model under the name some callers use. */
    val settingViewModel get() = browserSettingViewModel

    lateinit var binding: ActivitySettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        e.R(binding.btnBack, SettingClickAction(this, 4))
        e.R(binding.rowUserAgreement, SettingClickAction(this, 5))
        e.R(binding.rowPrivacy, SettingClickAction(this, 6))
        e.R(binding.rowFeedback, SettingClickAction(this, 7))
        e.R(binding.rowContact, SettingClickAction(this, 8))
        binding.rowUserAgent.setOnClickListener {
            // The list is built at click time, so it marks the user agent current when the sheet
            // opens.
            SearchEngineSheet.createUserAgentSheet(this, settingViewModel.value.userAgents(), SettingClickAction(this, 11)).show()
        }
        // A missing Koin property falls back to the given default instead of throwing. The rows
        // load in lifecycleScope and stop with the activity.
        CustomExtraInfoLayoutMediator(binding.extraInfo).attach(
            lifecycleScope,
            getKoin().getProperty("projectId", ""),
            getKoin().getProperty("appClient", ""),
            ExtraInfoLinkAction(this)
        )
    }

    companion object
}
