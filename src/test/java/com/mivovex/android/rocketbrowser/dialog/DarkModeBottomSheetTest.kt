/*
 * Checks the dark-mode bottom sheet: the titles of its three rows, that a tapped row passes its
 * mode to the callback and closes the sheet, and that cancel closes it without calling back. Each
 * open builds a new sheet that adds to the same modes list. The final list therefore records the
 * taps of all three sheets in order.
 */
package com.mivovex.android.rocketbrowser.dialog

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.csyzmkj.csbrowser.R
import com.mivovex.android.rocketbrowser.ui.BaseActivity
import com.qmuiteam.qmui.skin.QMUISkinManager
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DarkModeBottomSheetTest {
    private val activity = Robolectric.buildActivity(BaseActivity::class.java)
        .also { it.get().setTheme(R.style.QMUI_Compat_NoActionBar) }.setup().get()

    init {
        // As App.onCreate does: the default skin gives the rows their icons.
        QMUISkinManager.defaultInstance(activity).apply { addSkin(1, R.style.AppSkinDefault); changeSkin(1) }
    }

    /**
     * idleFor also advances the main looper's clock by one second, so delayed work runs as well as
     * work that is due now.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun open(modes: MutableList<Int>): Pair<DarkModeBottomSheet, RecyclerView> {
        val sheet = DarkModeBottomSheet(activity) { modes.add(it) }
        sheet.show()
        idle()
        return sheet to sheet.findViewById(R.id.recycler_view)!!
    }

    @Test
    fun aRowSendsItsModeAndCloses() {
        val modes = mutableListOf<Int>()
        val (sheet, list) = open(modes)
        val titles = (0 until 3).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tv_item_dark_mode_title)!!.text.toString()
        }
        assertEquals(listOf("默认", "强制深色", "跟随系统"), titles)

        // Row 2 sends 2 and row 1 below sends 1, giving the expected [2, 1]; the cancel tap on the
        // third sheet adds nothing.
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        idle()
        assertFalse(sheet.isShowing)
        val (again, list2) = open(modes)
        // No idle follows this click; the second sheet's dismissal is checked only at the end,
        // after later idles have run.
        list2.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val (third, _) = open(modes)
        third.findViewById<View>(R.id.btn_cancel)!!.performClick()
        idle()
        assertFalse(third.isShowing)
        assertEquals(listOf(2, 1), modes)
        assertFalse(again.isShowing)
    }
}
