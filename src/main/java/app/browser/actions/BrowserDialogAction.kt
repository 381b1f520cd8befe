/*
 * Runs one activity-level action chosen by an integer id, as a no-argument callback handed to
 * dialogs and ad loads. Id 0 opens the ad-block confirm dialog, wiring BrowserActionHandler 16
 * into it. Ids 3 and 4 handle all-files storage access. Ids 5 and up start view-model or preloader
 * work in coroutines and return at once.
 */
package app.browser.actions

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.c_2
import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import com.mivovex.android.rocketbrowser.ui.explorer.home.ExplorerMainActivity
import com.csyzmkj.csbrowser.R
import common.DefaultCallbacks
import dialog.DialogCallbacks
import app.dialog.DialogFactory
import kotlinx.coroutines.launch
import logging.LogConfig as Logger

// Dialog action for BrowserActivity
class BrowserDialogAction(
    private val activity: BrowserActivity,
    private val actionId: Int,
) : () -> Unit {

    override fun invoke() {
        when (actionId) {
            0 -> {
                DialogFactory.show(
                    activity,
                    R.layout.dialog_ad_block_confirm,
                    BrowserActionHandler(activity, 16),
                    DialogCallbacks.onCancel,
                    DefaultCallbacks.onDismiss,
                )
            }
            1 -> BrowserActivity.onActionConfirmed(activity)
            2 -> BrowserActivity.onActionConfirmed(activity)
            3 -> {
                Logger.debug("Splash", "Resume Activity after HotLauncher")
                // Only on API 30 and above is all-files access checked; older versions open the
                // file manager at once.
                if (Build.VERSION.SDK_INT < 30 || Environment.isExternalStorageManager()) {
                    activity.startActivity(Intent(activity, ExplorerMainActivity::class.java))
                } else {
                    c_2.O(activity, "需要开启管理所有文件权限，才能更好的使用文件管理", null, 14)
                }
            }
            4 -> {
                val intent = Intent()
                intent.action = "android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION"
                intent.data = Uri.fromParts("package", activity.packageName, null)
                // The package URI makes the settings screen open for this app itself; the outcome
                // comes back through manageStorageLauncher.
                activity.manageStorageLauncher.launch(intent)
            }
            5 -> {
                c_2.J(activity, "广告去除成功，次日生效", null, 6)
                val model = activity.browserViewModel
                // The save runs in viewModelScope after the message call has returned and is not
                // awaited.
                model.viewModelScope.launch {
                    saveAdRemoval(model)
                }
            }
            6 -> {
                val model = activity.adViewModel
                model.viewModelScope.launch {
                    loadInterstitialAd(model)
                }
            }
            else -> {
                val model = activity.adViewModel
                // These two launches run in separate scopes with no ordering between them, so
                // clearInterstitialAd and refresh may interleave.
                model.viewModelScope.launch {
                    clearInterstitialAd(model)
                }
                val value = activity.adPreloader
                value.scope.launch {
                    refresh(value)
                }
            }
        }
    }
}
