package com.mivovex.android.rocketbrowser.dialog

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.dialog.MenuBuilder
import app.dialog.MenuItemData
import com.csyzmkj.csbrowser.R
import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import com.qmuiteam.qmui.skin.QMUISkinManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MenuBottomSheetTest {
    private val activity = Robolectric.buildActivity(BrowserActivity::class.java).setup().get().also {
        QMUISkinManager.defaultInstance(it).addSkin(1, R.style.AppSkinDefault)
        QMUISkinManager.defaultInstance(it).changeSkin(1)
    }

    private fun sheet(): MenuBottomSheet {
        val builder = MenuBuilder(activity).apply {
            dialogHandler = activity; browserHandler = activity; settingsHandler = activity
            for (i in 0 until 11) addItem(R.id.menu_id_exit, R.string.menu_item_exit, R.attr.app_skin_state_menu_icon_exit)
            items.add(MenuItemData(R.id.menu_id_dark_mode, R.attr.app_skin_state_menu_icon_dark_mode, R.string.menu_item_dark_mode, true, true, R.string.menu_item_dark_mode, false))
        }
        return MenuBottomSheet(activity, builder).also {
            it.layoutManager.o(0)
            it.show()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun itemsShowInPagesWithTheirDots() {
        val sheet = sheet()
        val grid = sheet.binding.recyclerView
        assertEquals(10, grid.childCount)
        assertEquals(2, sheet.binding.tabLayout.tabCount)
        assertEquals(0, sheet.binding.tabLayout.selectedTabPosition)
        assertEquals("退出", (grid.getChildAt(0).findViewById<View>(R.id.text) as TextView).text.toString())

        sheet.binding.tabLayout.getTabAt(1)!!.select()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertEquals(1, sheet.layoutManager.h)
        val shown = (0 until grid.childCount).map { grid.getChildAdapterPosition(grid.getChildAt(it)) }.filter {
            val child = grid.findViewHolderForAdapterPosition(it)!!.itemView
            child.left >= 0 && child.left < grid.width
        }
        assertEquals(listOf(10, 11), shown)
    }

    @Test
    fun itemsAndHeaderReachTheirHandlers() {
        var sheet = sheet()
        sheet.binding.userAvatar.performClick()
        assertEquals(true, activity.lastMenuAction)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertFalse(sheet.isShowing)

        sheet = sheet()
        sheet.binding.tabLayout.getTabAt(1)!!.select()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        val grid = sheet.binding.recyclerView
        grid.findViewHolderForAdapterPosition(11)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertFalse(sheet.isShowing)

        sheet = sheet()
        sheet.binding.btnSetting.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertFalse(sheet.isShowing)

        sheet = sheet()
        sheet.binding.recyclerView.getChildAt(0)!!.findViewById<View>(R.id.text)!!.performClick()
        assertTrue(activity.isFinishing)
    }
}
