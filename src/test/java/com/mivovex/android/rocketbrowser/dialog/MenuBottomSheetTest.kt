package com.mivovex.android.rocketbrowser.dialog

import android.os.Looper
import android.widget.TextView
import app.di.DataLayerRule
import com.csyzmkj.csbrowser.R
import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import com.mivovex.android.rocketbrowser.ui.browser.TabPreviewFragment
import com.mivovex.android.rocketbrowser.ui.register.RegisterActivity
import com.mivovex.android.rocketbrowser.ui.setting.SettingActivity
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.tencent.mmkv.MMKV
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MenuBottomSheetTest {
    @get:Rule
    val data = DataLayerRule()

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    private fun start(): BrowserActivity {
        MMKV.initialize(data.context)
        return Robolectric.buildActivity(BrowserActivity::class.java).setup().get().also {
            QMUISkinManager.defaultInstance(it).apply { addSkin(1, R.style.AppSkinDefault); changeSkin(1) }
        }
    }

    /** The "more" button of the browser's toolbar opens the sheet. */
    private fun open(activity: BrowserActivity): MenuBottomSheet {
        activity.binding.menuButton.performClick()
        idle()
        return activity.menuBottomSheet.also { assertTrue(it.isShowing) }
    }

    /** The labels of the grid's cells that lie on the page shown now. */
    private fun shownLabels(sheet: MenuBottomSheet): List<String> {
        val grid = sheet.binding.recyclerView
        return (0 until grid.childCount).map { grid.getChildAt(it) }.filter { it.left >= 0 && it.left < grid.width }
            .map { it.findViewById<TextView>(R.id.text)!!.text.toString() }
    }

    @Test
    fun itemsShowInPagesWithDotsAndEachPartReachesItsHandler() {
        val activity = start()
        var sheet = open(activity)
        assertEquals(2, sheet.binding.tabLayout.tabCount)
        assertEquals(listOf("收藏/历史", "文件管理", "收藏网页", "深色模式", "刷新", "退出", "无图模式", "无痕浏览", "竖屏锁定", "清除数据"), shownLabels(sheet))
        sheet.binding.tabLayout.getTabAt(1)!!.select()
        idle()
        assertEquals(listOf("UA设置", "字体大小", "窗口"), shownLabels(sheet))

        // A normal item: the windows open the tab preview.
        sheet.binding.recyclerView.findViewHolderForAdapterPosition(12)!!.itemView.findViewById<TextView>(R.id.text)!!.performClick()
        idle()
        assertFalse(sheet.isShowing)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.full_fragment_container) is TabPreviewFragment)
        activity.onBackPressed()

        // A toggle item: a tap on its row switches privacy mode on.
        sheet = open(activity)
        sheet.binding.recyclerView.findViewHolderForAdapterPosition(7)!!.itemView.performClick()
        assertEquals("已开启无痕浏览", ShadowToast.getTextOfLatestToast())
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
        assertNull(shadowOf(activity).nextStartedActivity)
        sheet.binding.btnSetting.performClick()
        idle()
        assertEquals(SettingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertFalse(sheet.isShowing)
    }
}
