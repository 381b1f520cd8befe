/*
 * Exercises four small dialogs in one themed BaseActivity: a message confirm, a confirm with
 * checkbox, a single-line edit and a file detail sheet. Each test sets the texts or data, shows
 * the dialog and reads its views back. It then clicks the buttons, checking that only the
 * confirming button calls back and which buttons close the dialog.
 */
package com.mivovex.android.rocketbrowser.dialog

import android.os.Looper
import com.csyzmkj.csbrowser.R
import com.mivovex.android.rocketbrowser.ui.BaseActivity
import files.FileItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SmallDialogsTest {
    /**
     * The QMUI theme is set on the activity before setup creates it, so the activity starts with
     * that theme.
     */
    private val activity = Robolectric.buildActivity(BaseActivity::class.java).apply {
        get().setTheme(R.style.QMUI_Compat_NoActionBar)
    }.setup().get()

    @Test
    fun messageConfirmShowsItsTextsAndOnlySureRunsTheCallback() {
        var confirmed = 0
        val dialog = MessageConfirmDialog(activity) { confirmed++ }
        // The texts are set before showMessage and are expected in the title and content views
        // once it has run.
        dialog.messageTitle = "退出登录"
        dialog.messageContent = "确定要退出当前账号吗？"
        dialog.showMessage()
        assertEquals("退出登录", dialog.binding.title.text.toString())
        assertEquals("确定要退出当前账号吗？", dialog.binding.content.text.toString())

        dialog.binding.btnCancel.performClick()
        assertFalse(dialog.isShowing)
        assertEquals(0, confirmed)

        dialog.showMessage()
        dialog.binding.btnSure.performClick()
        assertFalse(dialog.isShowing)
        assertEquals(1, confirmed)
    }

    @Test
    fun confirmWithCheckboxShowsTheCallersTextsAndHandsOnTheBox() {
        val choices = mutableListOf<Boolean>()
        var cancelled = 0
        val dialog = ConfirmWithCheckboxDialog(activity, { checked: Boolean -> choices.add(checked); Unit }, { cancelled++; Unit })
        dialog.title = "提示"
        dialog.message = "当前网页请求打开第三方APP，是否打开？"
        dialog.checkboxText = "禁止APP打开并不再询问"
        dialog.show()
        assertEquals("提示", dialog.binding.title.text.toString())
        assertEquals("当前网页请求打开第三方APP，是否打开？", dialog.binding.content.text.toString())
        assertEquals("禁止APP打开并不再询问", dialog.binding.checkbox.text.toString())

        // The first sure, with the box left unchecked, passes false; the second, after checking
        // it, passes true, giving [false, true]. A third run ended with cancel adds nothing to
        // choices.
        dialog.binding.btnSure.performClick()
        assertFalse(dialog.isShowing)
        dialog.show()
        dialog.binding.checkbox.isChecked = true
        dialog.binding.btnSure.performClick()
        assertEquals(listOf(false, true), choices)

        dialog.show()
        dialog.binding.btnCancel.performClick()
        assertFalse(dialog.isShowing)
        assertEquals(2, choices.size)
    }

    @Test
    fun singleEditRefusesBlankTextAndHandsOnTheRest() {
        val confirmed = mutableListOf<Pair<Any?, String>>()
        // The initial text is only blanks, so the first sure is refused and the dialog stays open.
        // 7 is handed back unchanged alongside the text.
        val dialog = SingleEditDialog(activity, "重命名", "  ", 7) { _, data, text -> confirmed.add(data to text) }
        dialog.show()

        dialog.binding.btnSure.performClick()
        assertTrue(confirmed.isEmpty())
        assertTrue(dialog.isShowing)

        dialog.binding.editText.setText("新名称")
        dialog.binding.btnSure.performClick()
        assertEquals(listOf<Pair<Any?, String>>(7 to "新名称"), confirmed)

        // Clear empties the field, and cancel then closes the dialog without calling back.
        dialog.binding.btnClear.performClick()
        assertEquals("", dialog.binding.editText.text.toString())
        dialog.binding.btnCancel.performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun fileDetailShowsNameePathSizeAndTheTimeInSeconds() {
        // 1536 bytes is 1.5 × 1024, shown as 1.5 KB. The time 86_400 is taken as seconds, so the
        // expected date is built from 86_400_000 ms and formatted in the default locale and time
        // zone.
        val sheet = FileItemDetailBottomSheet(activity, FileItem("a.txt", "/sdcard/Download/a.txt", 1536, 86_400))
        sheet.show()
        shadowOf(Looper.getMainLooper()).idle()
        val root = sheet.window!!.decorView
        fun text(id: Int) = root.findViewById<android.widget.TextView>(id)!!.text.toString()
        assertEquals("详情", text(R.id.title))
        assertEquals("名称：a.txt", text(R.id.text_name))
        assertEquals("位置：/sdcard/Download/a.txt", text(R.id.text_path))
        assertEquals("大小：1.5 KB", text(R.id.text_size))
        val day = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(86_400_000))
        assertEquals("时间：$day", text(R.id.text_date))

        // Idling after the cancel click lets a posted dismissal finish before isShowing is
        // checked.
        root.findViewById<android.view.View>(R.id.btn_cancel)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(sheet.isShowing)
    }
}
