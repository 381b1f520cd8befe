package com.mivovex.android.rocketbrowser.ui.setting

import android.os.Looper
import android.widget.TextView
import androidx.core.view.children
import androidx.test.core.app.ActivityScenario
import app.di.DataLayerRule
import com.csyzmkj.csbrowser.R
import com.mivovex.android.rocketbrowser.ui.SimpleBrowserActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {
    @get:Rule
    val data = DataLayerRule(withBackend = true)

    private fun launch(): SettingActivity {
        lateinit var screen: SettingActivity
        ActivityScenario.launch(SettingActivity::class.java).onActivity { screen = it }
        return screen
    }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    @Test
    fun extraInfoRowsComeFromTheBackendAndALinkedRowOpensTheInAppPage() {
        val screen = launch()
        val rows = screen.binding.extraInfo
        idleUntil { rows.childCount > 0 }

        val asked = data.backend.received.single { it.path == "/extra/info" }
        assertEquals("1" to "csbrowser", asked.param("projectId") to asked.param("appClient"))
        val listed = data.backend.rows("extraInfo").filter { it[1] == "1" && it[2] == "csbrowser" }
        assertEquals(
            listed.map { it[3] to it[4] },
            rows.children.map { it.findViewById<TextView>(R.id.title)!!.text.toString() to it.findViewById<TextView>(R.id.content)!!.text.toString() }.toList()
        )

        val unlinked = listed.indexOfFirst { it.size < 6 || it[5].isEmpty() }
        rows.getChildAt(unlinked).performClick()
        assertNull(shadowOf(screen).nextStartedActivity)

        val linked = listed.indexOfFirst { it.size > 5 && it[5].isNotEmpty() }
        rows.getChildAt(linked).performClick()
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(SimpleBrowserActivity::class.java.name, opened.component!!.className)
        assertEquals(data.backend.url() + listed[linked][5].removePrefix("/"), opened.getStringExtra("url"))
    }

    @Test
    fun aRefusedRequestShowsNoRows() {
        data.koin.setProperty("projectId", "")
        val screen = launch()
        idleUntil { data.backend.received.isNotEmpty() }
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, screen.binding.extraInfo.childCount)
    }
}
