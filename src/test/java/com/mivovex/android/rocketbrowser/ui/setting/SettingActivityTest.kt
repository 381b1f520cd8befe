/*
 * Checks the settings screen under Robolectric, with a data layer that has a backend. The
 * extra-info rows are fetched from the backend, and each matching backend row becomes a title and
 * content view. A row with a link opens SimpleBrowserActivity on the backend base URL joined with
 * that path. The other tests tap fixed rows and read the started intent, the latest dialog or the
 * latest toast, and the last one checks that a user-agent pick from the bottom sheet reaches the
 * settings view model.
 */
package com.mivovex.android.rocketbrowser.ui.setting

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.core.view.children
import androidx.test.core.app.ActivityScenario
import app.di.DataLayerRule
import com.csyzmkj.csbrowser.R
import com.mivovex.android.rocketbrowser.dialog.CustomerQRCodeDialog
import com.mivovex.android.rocketbrowser.ui.SimpleBrowserActivity
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheetListItemView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {
    @get:Rule
    val data = DataLayerRule(withBackend = true)

    private fun launch(): SettingActivity {
        lateinit var screen: SettingActivity
        // onActivity runs synchronously, so screen is set before it is returned.
        ActivityScenario.launch(SettingActivity::class.java).onActivity { screen = it }
        return screen
    }

    @Test
    fun extraInfoRowsComeFromTheBackendAndALinkedRowOpensTheInAppPage() {
        val screen = launch()
        val rows = screen.binding.extraInfo
        data.idleUntil { rows.childCount > 0 }

        // Exactly one request to /extra/info must arrive, with projectId 1 and the app client
        // value. The expected rows are the backend extraInfo rows whose columns 1 and 2 hold those
        // same values, mapped to columns 3 and 4 as title and content.
        val asked = data.backend.received.single { it.path == "/extra/info" }
        assertEquals("1" to "csbrowser", asked.param("projectId") to asked.param("appClient"))
        val listed = data.backend.rows("extraInfo").filter { it[1] == "1" && it[2] == "csbrowser" }
        assertEquals(
            listed.map { it[3] to it[4] },
            rows.children.map { it.findViewById<TextView>(R.id.title)!!.text.toString() to it.findViewById<TextView>(R.id.content)!!.text.toString() }.toList()
        )

        // A row counts as unlinked when it has no column 5 or that column is empty; tapping it
        // starts nothing.
        val unlinked = listed.indexOfFirst { it.size < 6 || it[5].isEmpty() }
        rows.getChildAt(unlinked).performClick()
        assertNull(shadowOf(screen).nextStartedActivity)

        // Column 5 is a path. The opened URL is the backend base URL plus the path without its
        // leading slash; for example, /x/y gives the base followed by x/y.
        val linked = listed.indexOfFirst { it.size > 5 && it[5].isNotEmpty() }
        rows.getChildAt(linked).performClick()
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(SimpleBrowserActivity::class.java.name, opened.component!!.className)
        assertEquals(data.backend.url() + listed[linked][5].removePrefix("/"), opened.getStringExtra("url"))
    }

    @Test
    fun aRefusedRequestShowsNoRows() {
        // With an empty projectId, the test waits for the request, then allows 300 ms and an idle
        // for any response to be handled, and expects no rows.
        data.koin.setProperty("projectId", "")
        val screen = launch()
        data.idleUntil { data.backend.received.isNotEmpty() }
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, screen.binding.extraInfo.childCount)
    }

    @Test
    fun agreementAndPrivacyRowsOpenTheirPagesInTheInAppPage() {
        val screen = launch()
        // Each row must start SimpleBrowserActivity with a title extra and a url extra ending in
        // that page's path and client query.
        screen.binding.rowUserAgreement.performClick()
        val agreement = shadowOf(screen).nextStartedActivity
        assertEquals(SimpleBrowserActivity::class.java.name, agreement.component!!.className)
        assertEquals("用户协议", agreement.getStringExtra("title"))
        assertTrue(agreement.getStringExtra("url")!!.endsWith("/service.html?appClient=csbrowser"))

        screen.binding.rowPrivacy.performClick()
        val policy = shadowOf(screen).nextStartedActivity
        assertEquals(SimpleBrowserActivity::class.java.name, policy.component!!.className)
        assertEquals("隐私政策", policy.getStringExtra("title"))
        assertTrue(policy.getStringExtra("url")!!.endsWith("/policy.html?appClient=csbrowser"))
    }

    @Test
    fun feedbackContactAndBackRows() {
        val screen = launch()
        screen.binding.rowFeedback.performClick()
        assertEquals(FeedbackActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)

        screen.binding.rowContact.performClick()
        // The contact dialog appears through the main looper, so the test idles before reading the
        // latest dialog and dismisses it before tapping back.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is CustomerQRCodeDialog && dialog.isShowing)
        dialog.dismiss()

        screen.binding.btnBack.performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aUserAgentPickSwitchesTheUserAgent() {
        val screen = launch()
        screen.binding.rowUserAgent.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = ShadowDialog.getLatestDialog() as QMUIBottomSheet
        // The sheet's items are the QMUIBottomSheetListItemView children of its first
        // RecyclerView. The test takes them in the same order as USER_AGENTS, so the index found
        // by name picks the matching row.
        val rows = sheet.rootView.children.filterIsInstance<RecyclerView>().first()
            .children.filterIsInstance<QMUIBottomSheetListItemView>().toList()
        val desktop = BrowserSettingViewModel.USER_AGENTS.indexOfFirst { it.name == "电脑版" }
        rows[desktop].performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("UA已切换到【电脑版】", ShadowToast.getTextOfLatestToast())
        // Both the stored user agent value and the selected flag must follow the pick.
        assertEquals(BrowserSettingViewModel.USER_AGENTS[desktop].value, screen.settingViewModel.value.userAgent.value)
        assertTrue(screen.settingViewModel.value.userAgents()[desktop].selected)
    }
}
