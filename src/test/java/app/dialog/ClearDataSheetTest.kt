/*
 * Drives the settings screen's clear-data sheet after inserting one history entry. It shows a
 * CheckboxBottomSheet with two options, with BatchActionFunction kind 2 as the confirm handler. It
 * checks that confirming with nothing chosen toasts and keeps the sheet open, that row taps toggle
 * the choice, and that rebinding a row leaves the choice alone. Confirming with history chosen
 * toasts, dismisses the sheet, clears the choice and leaves type-2 history empty.
 */
package app.dialog

import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import app.di.DataLayerRule
import com.csyzmkj.csbrowser.R
import com.mivovex.android.rocketbrowser.dialog.CheckboxAdapter
import com.mivovex.android.rocketbrowser.dialog.CheckboxBottomSheet
import com.mivovex.android.rocketbrowser.ui.setting.SettingActivity
import entity.LinkInfo
import history.HistoryDao
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ClearDataSheetTest {
    @get:Rule val rule = DataLayerRule()

    /** The clear-data sheet on the settings screen, its confirm going to [BatchActionFunction] kind 2. */
    private fun sheet(activity: SettingActivity) = CheckboxBottomSheet(activity, CheckboxListBuilder(activity).apply {
        positiveString = "清除数据"
        addOption("历史记录", R.id.action_clear_history)
        addOption("Cookie", R.id.action_clear_cookie)
        bottomOnClickHandler = BatchActionFunction(activity, 2)
    }).also { it.show() }

    /**
     * Lays the sheet's list out at 1080 px wide and up to 1920 px tall so its rows exist as
     * children; without a layout pass childCount stays zero.
     */
    private fun CheckboxBottomSheet.rows(): List<View> {
        val list = findViewById<RecyclerView>(R.id.recycler_view)!!
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    @Test
    fun nothingCheckedAsksForAChoiceAndACheckedHistoryIsCleared() {
        val history = rule.koin.get<HistoryDao>()
        // The insert runs off the main thread while the main looper keeps running, so any work it
        // posts to the main thread can finish.
        rule.awaitWithMainLooper { history.insert(LinkInfo(title = "Visited", url = "https://visited.example/")) }
        ActivityScenario.launch(SettingActivity::class.java).onActivity { activity ->
            val sheet = sheet(activity)
            // With no row checked, confirm shows a toast asking for a choice and the sheet stays
            // open.
            sheet.findViewById<View>(R.id.btn_sure)!!.performClick()
            assertEquals("请选择清理项", ShadowToast.getTextOfLatestToast())
            assertTrue(sheet.isShowing)

            // A tap on the row checks it; checking twice and back leaves it out.
            val rows = sheet.rows()
            // Two taps on the Cookie row check it and uncheck it again.
            rows[1].performClick(); rows[1].performClick()
            assertFalse(rows[1].findViewById<CheckBox>(R.id.checkbox)!!.isChecked)
            rows[0].performClick()
            assertEquals(listOf("历史记录"), sheet.selectedItems.map { (it as CheckboxItem).text })
            // The checked row, recycled for the other item, leaves the choice as it was.
            val list = sheet.findViewById<RecyclerView>(R.id.recycler_view)!!
            (list.adapter as CheckboxAdapter).onBindViewHolder(list.getChildViewHolder(rows[0]), 1)
            assertEquals(listOf("历史记录"), sheet.selectedItems.map { (it as CheckboxItem).text })
            sheet.findViewById<View>(R.id.btn_sure)!!.performClick()
            assertEquals("已清除", ShadowToast.getTextOfLatestToast())
            // Dismissed, which empties the choice for the next showing.
            assertTrue(sheet.selectedItems.isEmpty())
        }
        // Clearing completes after the activity block, so the test polls until type-2 history
        // reads empty; idleUntil itself returns quietly after 30 s, which leaves the next assert
        // to fail.
        rule.idleUntil { rule.awaitWithMainLooper { history.flowByType(2).first() }.isEmpty() }
        assertTrue(rule.awaitWithMainLooper { history.flowByType(2).first() }.isEmpty())
    }
}
