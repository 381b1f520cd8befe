/*
 * Builds QMUI bottom list sheets on a bare BaseActivity and reads their state from the views. Rows
 * are the list-item views in the sheet's first RecyclerView, and a row counts as checked when a
 * visible image view sits inside it. Two tests wire a check-list sheet with a confirm footer, as
 * the more menu does, and record the option each confirm sends. The third test shows
 * SearchEngineSheet's user-agent sheet and checks its title, labels, preselection, pick and
 * cancel.
 */
package app.dialog

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.children
import androidx.core.view.descendants
import androidx.recyclerview.widget.RecyclerView
import com.csyzmkj.csbrowser.R
import com.mivovex.android.rocketbrowser.databinding.LayoutBottomSheetConfirmBinding
import com.mivovex.android.rocketbrowser.ui.BaseActivity
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheetListItemView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import useragent.UserAgentItem

@RunWith(RobolectricTestRunner::class)
class OptionSheetsTest {
    /**
     * The QMUI theme is set on the instance before setup, so onCreate already runs with it.
     */
    private val activity = Robolectric.buildActivity(BaseActivity::class.java)
        .also { it.get().setTheme(R.style.QMUI_Compat_NoActionBar) }.setup().get()

    /**
     * Advances the main looper's clock by one second, so posted and delayed work up to then runs.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun rows(sheet: QMUIBottomSheet): List<QMUIBottomSheetListItemView> =
        sheet.rootView.children.filterIsInstance<RecyclerView>().first()
            .children.filterIsInstance<QMUIBottomSheetListItemView>().toList()

    /** A row is checked when its mark shows. */
    private fun checkedRows(sheet: QMUIBottomSheet) = rows(sheet).indices.filter { i ->
        rows(sheet)[i].descendants.any { it is AppCompatImageView && it.visibility == View.VISIBLE }
    }

    /** Builds a check-list sheet with the confirm bar the way the "more" menu does. */
    private fun confirmSheet(kind: Int, checked: Int, vararg labels: String, sent: MutableList<Int>): QMUIBottomSheet {
        val binding = LayoutBottomSheetConfirmBinding.bind(
            activity.layoutInflater.inflate(R.layout.layout_bottom_sheet_confirm, null, false)
        )
        // setCheckedIndex preselects the row with index checked, which checkedRows then reports.
        val builder = QMUIBottomSheet.BottomListSheetBuilder(activity, true).setCheckedIndex(checked)
        labels.forEach { builder.addItem(it) }
        builder.addContentFooterView(binding.root)
        // Row taps go to ConfirmSelectListener, which holds the footer binding and the kind.
        builder.setOnSheetItemClickListener(ConfirmSelectListener(binding, kind))
        val sheet = builder.build()
        // The confirm handler is built with 1 - kind, so kind 0 passes 1 and kind 1 passes 0; each
        // send appends the option to sent.
        com.bumptech.glide.e.R(binding.btnSure, ConfirmButtonClickHandler(binding, { _, option -> sent.add(option) }, sheet, 1 - kind))
        sheet.show()
        idle()
        return sheet
    }

    @Test
    fun imageModeSheetSendsThePickedOption() {
        val sent = mutableListOf<Int>()
        val sheet = confirmSheet(0, 0, "自动", "无图", sent = sent)
        assertEquals(listOf(0), checkedRows(sheet))

        // Tapping row 1 moves the mark there but sends nothing; only the sure button sends.
        rows(sheet)[1].performClick()
        idle()
        assertEquals(listOf(1), checkedRows(sheet))
        sheet.findViewById<View>(R.id.btn_sure)!!.performClick()
        // Row 0 is tapped without an idle, and the following confirm still sends the option for
        // row 0.
        rows(sheet)[0].performClick()
        sheet.findViewById<View>(R.id.btn_sure)!!.performClick()
        // Image mode: auto is 1, block is 2.
        assertEquals(listOf(2, 1), sent)
    }

    @Test
    fun darkModeSheetSendsThePickedOption() {
        val sent = mutableListOf<Int>()
        val sheet = confirmSheet(1, 1, "默认", "强制深色", "跟随系统", sent = sent)
        rows(sheet)[2].performClick()
        idle()
        assertEquals(listOf(2), checkedRows(sheet))
        sheet.findViewById<View>(R.id.btn_sure)!!.performClick()
        rows(sheet)[1].performClick()
        sheet.findViewById<View>(R.id.btn_sure)!!.performClick()
        // For the dark-mode sheet the option equals the row index (rows 2 and 1 send 2 and 1),
        // while the image-mode sheet sends the row plus one.
        assertEquals(listOf(2, 1), sent)
    }

    @Test
    fun userAgentSheetChecksTheCurrentOneAndHandsOnThePick() {
        val items = listOf(
            UserAgentItem(1, "安卓", "Mozilla/5.0 (Linux; Android 14)", false),
            UserAgentItem(2, "iPhone", "Mozilla/5.0 (iPhone)", true),
            UserAgentItem(3, "电脑", "Mozilla/5.0 (Windows NT 10.0)", false),
        )
        val picked = mutableListOf<Any?>()
        // The handler receives the picked UserAgentItem itself, not its index.
        val sheet = SearchEngineSheet.createUserAgentSheet(activity, items) { picked.add(it) }
        sheet.show()
        idle()
        val texts = sheet.rootView.descendants.filterIsInstance<TextView>().map { it.text.toString() }.toList()
        assertTrue(texts.containsAll(listOf("UA设置", "安卓", "iPhone", "电脑")))
        // The item whose last flag is true, iPhone at index 1, is the one checked when the sheet
        // opens.
        assertEquals(listOf(1), checkedRows(sheet))

        rows(sheet)[2].performClick()
        idle()
        assertEquals(listOf<Any?>(items[2]), picked)
        // A pick hands on the item and also closes the sheet.
        assertFalse(sheet.isShowing)

        val again = SearchEngineSheet.createUserAgentSheet(activity, items) { picked.add(it) }
        again.show()
        idle()
        again.findViewById<View>(R.id.btn_cancel)!!.performClick()
        idle()
        assertFalse(again.isShowing)
        // Cancel closes the second sheet without calling the handler, so the single earlier pick
        // is all that was recorded.
        assertEquals(1, picked.size)
    }
}
