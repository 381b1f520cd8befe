/*
 * Handles a tapped extra-info entry by opening its link through DialogUtils.openBrowser, with the
 * settings screen as context and no title.
 */
package actions

import com.mivovex.android.rocketbrowser.ui.SimpleBrowserActivity
import com.mivovex.android.rocketbrowser.ui.setting.SettingActivity
import com.hncj.android.extrainfo.ExtraInfoLayout
import app.ad.helper.DialogUtils

class ExtraInfoLinkAction(
    val activity: SettingActivity
) : (ExtraInfoLayout.ExtraInfo) -> Unit {

    override fun invoke(p1: ExtraInfoLayout.ExtraInfo) {
        val link = p1.link
        // Entries without a link are ignored and nothing opens.
        if (link != null) {
            val companion = SimpleBrowserActivity
            DialogUtils.openBrowser(activity, link, null)
        }
    }
}
