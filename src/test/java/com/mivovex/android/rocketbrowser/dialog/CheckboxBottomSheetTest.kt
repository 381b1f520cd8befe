package com.mivovex.android.rocketbrowser.dialog

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import app.dialog.CheckboxItem
import app.dialog.CheckboxListBuilder
import com.csyzmkj.csbrowser.R
import com.mivovex.android.rocketbrowser.ui.BaseActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CheckboxBottomSheetTest {
    private val activity = Robolectric.buildActivity(BaseActivity::class.java)
        .also { it.get().setTheme(R.style.QMUI_Compat_NoActionBar) }.setup().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    @Test
    fun confirmHandsOnTheTickedItemsAndCancelClearsThem() {
        val confirmed = mutableListOf<List<*>>()
        val builder = CheckboxListBuilder(activity)
        builder.positiveString = "清理缓存"
        listOf("历史记录", "网页存储", "Cookie", "表单数据", "位置权限").forEachIndexed { i, text -> builder.addOption(text, i + 1) }
        builder.bottomOnClickHandler = { _: Any?, list: Any? -> confirmed.add(list as List<*>) }
        val sheet = CheckboxBottomSheet(activity, builder)
        sheet.show()
        idle()
        assertEquals("清理缓存", sheet.findViewById<TextView>(R.id.title)!!.text.toString())
        val list = sheet.findViewById<RecyclerView>(R.id.recycler_view)!!
        fun row(i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView
        assertEquals("Cookie", row(2).findViewById<AppCompatCheckBox>(R.id.checkbox)!!.text.toString())

        // An empty choice is handed on as it is; the handler decides what to say.
        sheet.findViewById<View>(R.id.btn_sure)!!.performClick()
        row(2).performClick()
        row(0).performClick()
        row(4).performClick()
        row(0).performClick()
        sheet.findViewById<View>(R.id.btn_sure)!!.performClick()
        assertEquals(listOf(emptyList<CheckboxItem>(), listOf(CheckboxItem("Cookie", 3), CheckboxItem("位置权限", 5))), confirmed)
        assertTrue(sheet.isShowing)

        sheet.findViewById<View>(R.id.btn_cancel)!!.performClick()
        idle()
        assertFalse(sheet.isShowing)
        assertTrue(sheet.selectedItems.isEmpty())
    }
}
