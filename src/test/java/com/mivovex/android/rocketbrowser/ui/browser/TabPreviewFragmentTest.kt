/*
 * Drives the browser's tab preview end to end under Robolectric. The toolbar's tab icon opens the
 * preview fragment, and its buttons and list rows then open, switch, close and close all tabs,
 * pick a list style and toggle incognito. The results land asynchronously, so each step idles the
 * main looper or waits through the rule's idleUntil before it checks the toolbar count, the view
 * model's tabs, the current tab or the preview's views.
 */
package com.mivovex.android.rocketbrowser.ui.browser

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.MmkvStoreKt
import app.di.DataLayerRule
import com.csyzmkj.csbrowser.R
import com.mig35.carousellayoutmanager.CarouselLayoutManager
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class TabPreviewFragmentTest {
    @get:Rule
    val data = DataLayerRule()

    private lateinit var activity: BrowserActivity

    @Before
    fun start() {
        // MMKV is initialised before the activity is built, so the store is ready for the
        // activity's setup and for the style test, which reads it back directly.
        MMKV.initialize(data.context)
        // The VIEW intent with a URL makes the activity start with exactly one tab, which the
        // first test checks with tabCount(1).
        activity = Robolectric.buildActivity(BrowserActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/first")))
            .setup().get()
    }

    private fun openPreview(): TabPreviewFragment {
        activity.binding.tabsIcon.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The cast fails if the container holds nothing or some other fragment, so a tab icon
        // click that opens no preview fails here.
        return activity.supportFragmentManager.findFragmentById(R.id.full_fragment_container) as TabPreviewFragment
    }

    private fun previewShown() = activity.supportFragmentManager.findFragmentById(R.id.full_fragment_container) != null

    private fun tabCount(n: Int) {
        // Waits on the toolbar label first, then also requires the view model's tab list to hold
        // n, so the label and the model must agree.
        data.idleUntil { activity.binding.tabsIcon.text == n.toString() }
        assertEquals(n.toString(), activity.binding.tabsIcon.text)
        assertEquals(n, activity.tabViewModel.tabs.size)
    }

    @Test
    fun newSwitchCloseAndCloseAllTabsWithTheCountOnTheToolbar() {
        tabCount(1)
        val first = activity.currentTab()!!

        openPreview().previewBinding.btnNewTab.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!previewShown())
        tabCount(2)
        val second = activity.currentTab()!!
        // A tab made by the preview's new-tab button has no web view yet.
        assertNull(second.webView)

        var preview = openPreview()
        data.idleUntil { preview.tabPreviewAdapter.itemCount == 2 }
        val list = preview.previewBinding.previewTabRecyclerView
        // The list must be measured and laid out before it creates view holders; without that pass
        // findViewHolderForAdapterPosition returns null and the !! throws.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(first, activity.currentTab())
        assertTrue(!previewShown())
        // Switching keeps both tabs: the first is shown and the second only hidden.
        assertTrue(first.isVisible && second.isHidden)

        preview = openPreview()
        data.idleUntil { preview.tabPreviewAdapter.itemCount == 2 }
        preview.previewBinding.previewTabRecyclerView.let {
            it.measure(0, 0); it.layout(0, 0, 1080, 1920)
            // Closing the first tab from its row leaves the preview open, makes the second tab
            // current and drops the count to one.
            it.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tab_close)!!.performClick()
        }
        tabCount(1)
        assertSame(second, activity.currentTab())
        data.idleUntil { preview.tabPreviewAdapter.itemCount == 1 }

        // Close all dismisses the preview but still leaves one tab, a fresh one that is not second
        // and has no web view.
        preview.previewBinding.btnCloseAll.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!previewShown())
        tabCount(1)
        assertTrue(activity.currentTab() !== second)
        assertNull(activity.currentTab()!!.webView)
    }

    @Test
    fun threeStylesAreStoredAndIncognitoTurnsOnAndOff() {
        val preview = openPreview()
        val list = preview.previewBinding.previewTabRecyclerView
        // Each pick opens the style dialog and clicks one option in the newest dialog.
        fun pick(option: Int) {
            preview.previewBinding.btnSwitchStyle.performClick()
            ShadowDialog.getLatestDialog().findViewById<View>(option)!!.performClick()
        }
        // Option 3 stores 2 under ItemStyle and gives a reversed linear list, option 1 stores 0
        // and gives a carousel, and option 2 gives a grid.
        pick(R.id.option_3)
        assertEquals(2, MmkvStoreKt.getValue(1, "ItemStyle"))
        assertTrue(list.layoutManager is LinearLayoutManager && (list.layoutManager as LinearLayoutManager).reverseLayout)
        pick(R.id.option_1)
        assertEquals(0, MmkvStoreKt.getValue(1, "ItemStyle"))
        assertTrue(list.layoutManager is CarouselLayoutManager)
        pick(R.id.option_2)
        assertTrue(list.layoutManager is GridLayoutManager)

        // The first click turns incognito on, with its toast, the privacy background, the view
        // model's flag and a checked switch. The second click turns each of these back off.
        preview.previewBinding.btnPrivacyBrowse.performClick()
        assertEquals("已开启无痕浏览", ShadowToast.getTextOfLatestToast())
        data.idleUntil { preview.previewBinding.privacyBackground.visibility == View.VISIBLE }
        assertTrue(activity.browserViewModel.isPrivacyMode())
        assertTrue(preview.previewBinding.privacyModeSwitch.isChecked)

        preview.previewBinding.btnPrivacyBrowse.performClick()
        assertEquals("已关闭无痕浏览", ShadowToast.getTextOfLatestToast())
        data.idleUntil { preview.previewBinding.privacyBackground.visibility == View.GONE }
        assertTrue(!activity.browserViewModel.isPrivacyMode())
    }
}
