package com.mivovex.android.rocketbrowser.dialog

import android.app.Activity
import android.app.AppOpsManager
import android.content.pm.ActivityInfo
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.ToggleButton
import androidx.core.view.descendants
import androidx.datastore.preferences.core.edit
import app.data.DarkMode
import app.data.NoImageMode
import app.data.TextZoom
import com.mivovex.android.rocketbrowser.ui.explorer.home.ExplorerMainActivity
import com.mivovex.android.rocketbrowser.ui.favorites.FavoritesActivity
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheetListItemView
import kotlinx.coroutines.flow.first
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import android.widget.TextView
import app.di.DataLayerRule
import com.csyzmkj.csbrowser.R
import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import com.mivovex.android.rocketbrowser.ui.browser.TabPreviewFragment
import com.mivovex.android.rocketbrowser.ui.register.RegisterActivity
import com.mivovex.android.rocketbrowser.ui.setting.SettingActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import android.webkit.WebSettings
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MenuBottomSheetTest {
    @get:Rule
    val data = DataLayerRule()

    /**
     * Two seconds of main-looper time let the sheet's animations and posted work finish.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    private fun start(): BrowserActivity {
        return Robolectric.buildActivity(BrowserActivity::class.java).setup().get()
    }

    /** The "more" button of the browser's toolbar opens the sheet. */
    private fun open(activity: BrowserActivity): MenuBottomSheet {
        // Opening goes through the toolbar's button, and the sheet must be showing afterwards.
        activity.binding.menuButton.performClick()
        idle()
        return activity.menuBottomSheet.also { assertTrue(it.isShowing) }
    }

    /** The labels of the grid's cells that lie on the page shown now. */
    private fun shownLabels(sheet: MenuBottomSheet): List<String> {
        val grid = sheet.binding.recyclerView
        // Cells of the other page are laid out beside the visible one, so only cells whose left
        // edge lies in [0, width) count as shown.
        return (0 until grid.childCount).map { grid.getChildAt(it) }.filter { it.left >= 0 && it.left < grid.width }
            .map { it.findViewById<TextView>(R.id.text)!!.text.toString() }
    }

    @Test
    fun itemsShowInPagesWithDotsAndEachPartReachesItsHandler() {
        val activity = start()
        var sheet = open(activity)
        // The whole sheet lies at the bottom of the screen, its items and dots above the screen's bottom.
        val root = sheet.binding.root
        // The root's bottom edge equals the decor view's height, so the sheet sits flush with the
        // screen's bottom.
        assertEquals(sheet.window!!.decorView.height, IntArray(2).also { root.getLocationInWindow(it) }[1] + root.height)
        assertEquals(2, sheet.binding.tabLayout.tabCount)
        // The first page holds positions 0 to 9 and the second page holds 10 to 12, which tap()
        // relies on.
        assertEquals(listOf("收藏/历史", "文件管理", "收藏网页", "深色模式", "刷新", "退出", "无图模式", "无痕浏览", "竖屏锁定", "清除数据"), shownLabels(sheet))
        sheet.binding.tabLayout.getTabAt(1)!!.select()
        idle()
        assertEquals(listOf("UA设置", "字体大小", "窗口"), shownLabels(sheet))

        // A normal item: the windows open the tab preview.
        sheet.binding.recyclerView.findViewHolderForAdapterPosition(12)!!.itemView.findViewById<TextView>(R.id.text)!!.performClick()
        // The tab preview replaces the sheet in the full-screen container.
        idle()
        assertFalse(sheet.isShowing)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.full_fragment_container) is TabPreviewFragment)
        // Back closes the preview before the sheet is opened again.
        activity.onBackPressed()

        // A toggle item: a tap on its row switches privacy mode on.
        sheet = open(activity)
        // Position 7 holds a toggle, so the tap goes to its whole row.
        sheet.binding.recyclerView.findViewHolderForAdapterPosition(7)!!.itemView.performClick()
        assertEquals("已开启无痕浏览", ShadowToast.getTextOfLatestToast())
        // Privacy mode is stored asynchronously, so the test waits for the view model before
        // checking the sheet.
        data.idleUntil { activity.browserViewModel.isPrivacyMode() }
        assertFalse(sheet.isShowing)

        // The name (nobody signed in) asks to sign in; share does nothing; settings open.
        sheet = open(activity)
        assertEquals("立即登录", sheet.binding.userName.text.toString())
        sheet.binding.userName.performClick()
        idle()
        assertEquals(RegisterActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertFalse(sheet.isShowing)
        sheet = open(activity)
        sheet.binding.btnShare.performClick()
        assertTrue(sheet.isShowing)
        // Share starts no activity and leaves the sheet open.
        assertNull(shadowOf(activity).nextStartedActivity)
        sheet.binding.btnSetting.performClick()
        idle()
        assertEquals(SettingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertFalse(sheet.isShowing)
    }

    /** Taps the menu's item at [position] (a toggle by its row), opening the menu first. */
    private fun tap(activity: BrowserActivity, position: Int) {
        val sheet = open(activity)
        // Positions above 9 lie on the second page; it is selected and idled first so their
        // holders exist.
        if (position > 9) {
            sheet.binding.tabLayout.getTabAt(1)!!.select()
            idle()
        }
        // A toggle cell is tapped on the whole cell, any other cell on its text view.
        val cell = sheet.binding.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView
        (if (cell.findViewById<View>(R.id.text) is ToggleButton) cell else cell.findViewById<View>(R.id.text)!!).performClick()
        idle()
    }

    /** The rows of the list sheet showing now. */
    private fun rows() = (ShadowDialog.getLatestDialog() as QMUIBottomSheet).rootView.descendants
        .filterIsInstance<QMUIBottomSheetListItemView>().toList()

    /**
     * Reads the stored settings while the main looper keeps running, so pending writes can finish.
     */
    private fun setting(activity: BrowserActivity) =
        data.awaitWithMainLooper { activity.browserViewModel.settingsRepository.dataStore.data.first() }

    @Test
    fun theMenuActionsReachTheBrowser() {
        val activity = start()
        // A page is loaded first; its web view's settings are checked after each choice below.
        activity.currentTab()!!.loadUrl("https://example.org/", true)
        val page = activity.currentTab()!!.webView!!.settings
        // Dark mode: the pick is stored when confirmed and darkens the page; the default leaves it as it is.
        fun darkMode(row: Int) {
            // The row index is the value stored for DarkMode: row 0 stores 0 and row 1 stores 1.
            tap(activity, 3)
            rows()[row].performClick()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_sure)!!.performClick()
            data.idleUntil { setting(activity)[DarkMode] == row }
        }
        // The browser's own bar takes the skin's colours: the dark skin's, then the default's again.
        fun bar() = (activity.binding.toolbar.background.current as ColorDrawable).color to activity.binding.homeButton.currentTextColor
        // Reads the expected pair from resources: the background colour and the text list's
        // default colour.
        fun colors(background: Int, text: Int) = activity.getColor(background) to activity.getColorStateList(text).defaultColor
        darkMode(1)
        // Both the page and the bar change asynchronously, so the wait covers both before the
        // assertions.
        data.idleUntil { page.forceDark == WebSettings.FORCE_DARK_ON && bar() == colors(R.color.skin_dark_surface, R.color.skin_dark_text) }
        assertEquals(WebSettings.FORCE_DARK_ON, page.forceDark)
        assertEquals(colors(R.color.skin_dark_surface, R.color.skin_dark_text), bar())
        darkMode(0)
        data.idleUntil { page.forceDark == WebSettings.FORCE_DARK_OFF && bar() == colors(R.color.browser_toolbar, R.color.browser_toolbar_text_color) }
        assertEquals(WebSettings.FORCE_DARK_OFF, page.forceDark)
        assertEquals(colors(R.color.browser_toolbar, R.color.browser_toolbar_text_color), bar())

        // No-image mode: block is picked and the page loads no images; the next tap turns it off at once.
        tap(activity, 6)
        // For no-image mode, row 1 stores 2 rather than 1.
        rows()[1].performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_sure)!!.performClick()
        assertEquals("已开启无图模式", ShadowToast.getTextOfLatestToast())
        data.idleUntil { setting(activity)[NoImageMode] == 2 }
        data.idleUntil { page.blockNetworkImage }
        assertTrue(page.blockNetworkImage)
        // The second tap turns the mode off without a dialog and stores 0.
        tap(activity, 6)
        assertEquals("已关闭无图模式", ShadowToast.getTextOfLatestToast())
        data.idleUntil { setting(activity)[NoImageMode] == 0 }
        data.idleUntil { !page.blockNetworkImage }
        assertFalse(page.blockNetworkImage)

        // Lock portrait: stored, and the screen follows it.
        tap(activity, 8)
        assertEquals("已开启竖屏锁定", ShadowToast.getTextOfLatestToast())
        data.idleUntil { activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT }

        // Clear data: an empty choice is refused.
        tap(activity, 9)
        // Confirming with nothing chosen only toasts, and the dialog stays until dismissed by
        // hand.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_sure)!!.performClick()
        assertEquals("请选择清理项", ShadowToast.getTextOfLatestToast())
        ShadowDialog.getLatestDialog().dismiss()

        // User agent: the pick is taken and told.
        tap(activity, 10)
        rows()[1].performClick()
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("UA已切换到【"))

        // Font size: the sheet opens at the stored size, + stores the next step.
        data.awaitWithMainLooper { activity.browserViewModel.settingsRepository.dataStore.edit { it[TextZoom] = 140 } }
        tap(activity, 11)
        val font = ShadowDialog.getLatestDialog() as FontSizeBottomSheet
        assertEquals(140f, font.binding.fontSizeSeekBar.leftSeekBar.progress)
        // It lies along the bottom over the page, which shows above it.
        val fontBar = font.binding.root
        // The sheet's content starts at the left edge and ends at the window's bottom.
        assertEquals(listOf(0, font.window!!.decorView.height - fontBar.height), IntArray(2).also { fontBar.getLocationInWindow(it) }.toList())
        // A fully transparent window background leaves the page visible above the sheet.
        assertEquals(0, (font.window!!.decorView.background as ColorDrawable).alpha)
        font.binding.btnFontIncrease.performClick()
        // One step up from 140 stores 160.
        data.idleUntil { setting(activity)[TextZoom] == 160 }
        font.dismiss()

        // Favourites and the file manager (its permissions granted) open their screens.
        tap(activity, 0)
        assertEquals(FavoritesActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Media permissions and an external directory let the file manager get past its permission
        // checks.
        shadowOf(activity.application).grantPermissions("android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO")
        ShadowEnvironment.addExternalDir("sdcard")
        val appOps = activity.getSystemService(AppOpsManager::class.java)!!
        fun allFilesAccess(mode: Int) = appOps.setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, activity.applicationInfo.uid, activity.packageName, mode)
        // All-files access starts denied, so the menu first sends the user to the settings screen.
        allFilesAccess(AppOpsManager.MODE_IGNORED)
        tap(activity, 1)
        // All-files access is asked in the settings first; granted there, the file manager opens.
        val settings = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", settings.action)
        allFilesAccess(AppOpsManager.MODE_ALLOWED)
        // The result arrives only after access is allowed, and only then does the explorer open.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, null)
        assertEquals(ExplorerMainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // Exit closes the browser.
        tap(activity, 5)
        // Exit finishes the browser activity itself.
        assertTrue(activity.isFinishing)
    }
}
