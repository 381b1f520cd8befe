/*
 * Routes events from the settings screen to one handler, chosen by the index fixed when the
 * instance is built. The generic invoke casts its argument by index. Indexes 3 and 17 take a
 * numeric selection, 4 through 8 take a clicked View, and every other index takes a nullable
 * UserAgentItem. Click handling opens the agreement or privacy page in the built-in browser,
 * starts the feedback screen, shows the customer QR dialog or closes the screen.
 */
package actions

import app.dialog.PrivacyDialog
import app.dialog.UrlBuilder
import android.content.Intent
import android.view.View
import com.mivovex.android.rocketbrowser.dialog.CustomerQRCodeDialog
import com.mivovex.android.rocketbrowser.ui.setting.FeedbackActivity
import com.mivovex.android.rocketbrowser.ui.setting.SettingActivity
import com.csyzmkj.csbrowser.R
import app.ad.helper.DialogUtils
import useragent.UserAgentItem

class SettingClickAction(
    val activity: SettingActivity,
    val index: Int
) : (Any?) -> Unit {

    fun invoke(p1: View) {
        // Indexes without their own branch fall back to the user agreement page, although the
        // generic invoke only sends indexes 4 to 8 here.
        when (index) {
            // 用户协议
            5 -> {
                val url = PrivacyDialog.policyUrl
                val escaped = UrlBuilder.getServiceUrl()
                val title = activity.resources.getString(R.string.text_setting_user_agreement)
                val companion = SettingActivity
                    DialogUtils.openBrowser(activity, escaped, title)
            }
            // 查看隐私政策
            6 -> {
                val url = PrivacyDialog.policyUrl
                val escaped = UrlBuilder.getPolicyUrl()
                val title = activity.resources.getString(R.string.text_setting_privacy)
                val companion = SettingActivity
                    DialogUtils.openBrowser(activity, escaped, title)
            }
            // 帮助与反馈
            7 -> {
                val intent = Intent(activity, FeedbackActivity::class.java)
                activity.startActivity(intent)
            }
            // 联系客服
            8 -> {
                // Index 1 makes the QR dialog's action ask for storage permission before the image
                // is saved.
                val dialog = CustomerQRCodeDialog(activity, SaveQrCodeAction(activity, 1))
                dialog.show()
            }
            4 -> {
                activity.finish()
            }
            // 其余情况
            else -> {
                val url = PrivacyDialog.policyUrl
                val escaped = UrlBuilder.getServiceUrl()
                val title = activity.resources.getString(R.string.text_setting_user_agreement)
                val companion = SettingActivity
                DialogUtils.openBrowser(activity, escaped, title)
            }
        }
    }

    // index picks the handler this instance was created for
    override fun invoke(p1: Any?) {
        when (index) {
            // The argument must match the index, or the cast throws ClassCastException; for
            // example, index 3 with a View.
            3, 17 -> onSelectionChanged((p1 as Number).toInt())
            4, 5, 6, 7, 8 -> invoke(p1 as View)
            else -> onUserAgentSelected(p1 as UserAgentItem?)
        }
    }

    fun onSelectionChanged(i: Int) {
        // Index 3 updates settingViewModel; index 17, the only other index routed here, updates
        // browserSettingViewModel.
        if (index == 3) {
            activity.settingViewModel.value.updateSelection(i)
        } else {
            activity.browserSettingViewModel.value.updateSelection(i)
        }
    }

    fun onUserAgentSelected(item: UserAgentItem?) {
        val companion = SettingActivity
        if (item != null) {
            // Index 11 targets settingViewModel, and every other index reaching here targets
            // browserSettingViewModel. A null item changes nothing and shows no message.
            if (index == 11) {
                activity.settingViewModel.value.updateUserAgent(item.value)
            } else {
                activity.browserSettingViewModel.value.updateUserAgent(item.value)
            }
            com.bumptech.glide.c_2.O(activity, "UA已切换到【${item.name}】", null, 14)
        }
    }
}
