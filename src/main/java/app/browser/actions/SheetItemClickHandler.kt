/*
 * Handles the browser's bottom sheet callbacks. The index callback either starts option selection
 * or sets no-image mode, depending on kind. The checkbox callback runs a clean-up step for each
 * checked item, then shows one confirmation and dismisses the sheet.
 */
package app.browser.actions

import android.webkit.CookieManager
import android.webkit.GeolocationPermissions
import android.webkit.WebStorage
import android.webkit.WebViewDatabase
import androidx.lifecycle.viewModelScope
import app.dialog.CheckboxItem
import app.browser.viewmodel.ClearFormCoroutine
import app.browser.viewmodel.ClearHistoryCoroutine
import app.browser.viewmodel.SelectOptionCoroutine
import com.mivovex.android.rocketbrowser.dialog.CheckboxBottomSheet
import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import com.csyzmkj.csbrowser.R
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import confirm.ConfirmCallback
import kotlinx.coroutines.launch

/**
 * Routes bottom sheet callbacks; kind selects the behaviour, 0 for option selection and any other
 * value for the no-image mode.
 */
class SheetItemClickHandler(private val activity: BrowserActivity, private val kind: Int) :
    ConfirmCallback, (CheckboxBottomSheet, List<CheckboxItem>) -> Unit {
    /**
     * Both branches dismiss the sheet, so it never stays open after an index is chosen.
     */
    override operator fun invoke(sheet: QMUIBottomSheet, index: Int) = when (kind) {
    0 -> {
        // launch returns at once, so the sheet closes before SelectOptionCoroutine finishes;
        // viewModelScope keeps that work running after the sheet is gone.
        activity.viewModel.viewModelScope.launch { SelectOptionCoroutine(activity.viewModel, index).run() }
        sheet.dismiss()
    }

    else -> {
        // setNoImageMode stores the no-image mode: index 1 auto, 2 block.
        activity.viewModel.setNoImageMode(index)
        // shows a short message to the user
        com.bumptech.glide.c_2.O(activity, "已开启无图模式", null, 14)
        sheet.dismiss()
    }
    }

    /**
     * Receives the checked clean-up items, whose tags are resource ids.
     */
    override operator fun invoke(sheet: CheckboxBottomSheet, list: List<CheckboxItem>) {
    // With nothing checked, a prompt is shown and the method returns with the sheet still open, so
    // the user can choose again.
    if (list.isEmpty()) {
            com.bumptech.glide.c_2.O(activity, "请选择清理项", null, 14)
            return
        }
        // Each item acts on its tag; unknown tags are skipped, and a duplicate tag runs its step
        // twice.
        list.forEach {
        when (it.tag) {
                // History is cleared in a coroutine, so the confirmation below may appear before
                // that work is done.
                R.id.action_clear_history -> activity.viewModel.viewModelScope.launch {
            ClearHistoryCoroutine(activity.viewModel).run()
        }

        // Form data is cleared in two places: WebView's stored form data at once, then the view
        // model's own records in a coroutine.
        R.id.action_clear_form -> {
                    WebViewDatabase.getInstance(activity).clearFormData()
                    activity.viewModel.viewModelScope.launch { ClearFormCoroutine(activity.viewModel).run() }
                }

        // Passing null means no callback learns when cookie removal, which runs asynchronously,
        // completes.
        R.id.action_clear_cookie -> CookieManager.getInstance().removeAllCookies(null)
        // Removes Web Storage data for every origin.
        R.id.action_clear_storage -> WebStorage.getInstance().deleteAllData()
        // Clears both saved HTTP auth credentials and saved form usernames and passwords.
        R.id.action_clear_account -> {
                    WebViewDatabase.getInstance(activity).clearHttpAuthUsernamePassword()
                    WebViewDatabase.getInstance(activity).clearUsernamePassword()
                }

        // Drops every origin's stored geolocation permission, so sites must ask again.
        R.id.action_clear_geo_permission -> GeolocationPermissions.getInstance().clearAll()
        }
        }
        // One confirmation is shown for the whole list, not one per item.
        com.bumptech.glide.c_2.O(activity, "已清除", null, 14)
        sheet.dismiss()
    }
}
