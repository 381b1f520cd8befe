/*
 * Click callback for buttons on the menu sheet, with the action chosen by kind. Kinds 0 and 1
 * forward the sheet and its notLoggedIn flag to the browser handler. Kinds above 2 close the sheet
 * and open the settings screen.
 */
package app.dialog

import android.content.Intent
import android.view.View
import com.mivovex.android.rocketbrowser.dialog.MenuBottomSheet
import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import com.mivovex.android.rocketbrowser.ui.setting.SettingActivity

/**
 * 更多菜单底部抽屉中各按钮的点击处理，按 [kind] 区分。
 */
internal class MenuSheetClickHandler(
    private val sheet: MenuBottomSheet,
    private val kind: Int
) : Function1<View, Unit> {
  override fun invoke(view: View) {
    when (kind) {
      0 -> {
        // Nothing happens when no browser handler is set; a non-null handler has to be a
        // BrowserActivity, or the cast throws.
        val listener = sheet.browserHandler
        if (listener != null) {
          (listener as BrowserActivity).handleMenuAction(sheet, sheet.notLoggedIn)
        }
      }
      1 -> {
        val listener = sheet.browserHandler
        if (listener != null) {
          (listener as BrowserActivity).handleMenuAction(sheet, sheet.notLoggedIn)
          return
        }
      }
      2 -> {
        val listener = sheet.settingsHandler
      }
      else -> {
        // The settings handler serves as the context for starting the settings activity.
        val listener = sheet.settingsHandler
        if (listener != null) {
          val context = listener as BrowserActivity
          // The sheet is dismissed before the new activity is started.
          sheet.dismiss()
          context.startActivity(Intent(context, SettingActivity::class.java))
        }
      }
    }
  }
}
