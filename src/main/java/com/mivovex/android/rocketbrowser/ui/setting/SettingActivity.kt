package com.mivovex.android.rocketbrowser.ui.setting

import actions.ExtraInfoLinkAction
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.mivovex.android.rocketbrowser.databinding.ActivitySettingBinding
import com.mivovex.android.rocketbrowser.ui.BaseActivity
import com.mivovex.android.rocketbrowser.views.CustomExtraInfoLayoutMediator
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 设置: user agent, agreement and privacy pages, feedback, customer service, and the extra-info
 * rows that the backend lists for this project and app client.
 */
class SettingActivity : BaseActivity() {
    val browserSettingViewModel = viewModel<BrowserSettingViewModel>()

    /** The general settings model: the same view model under the name some callers use. */
    val settingViewModel get() = browserSettingViewModel

    lateinit var binding: ActivitySettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        CustomExtraInfoLayoutMediator(binding.extraInfo).attach(
            lifecycleScope,
            getKoin().getProperty("projectId", ""),
            getKoin().getProperty("appClient", ""),
            ExtraInfoLinkAction(this)
        )
    }

    companion object
}
