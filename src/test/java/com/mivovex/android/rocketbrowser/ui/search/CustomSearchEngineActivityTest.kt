/*
 * Launches the custom search engine screen under Robolectric and taps its two buttons in one
 * scenario. A tap on add must raise a toast reading 添加 and leave the screen open, and a tap on
 * back must then put the activity into finishing.
 */
package com.mivovex.android.rocketbrowser.ui.search

import android.view.View
import androidx.test.core.app.ActivityScenario
import com.csyzmkj.csbrowser.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CustomSearchEngineActivityTest {
    @Test
    fun addAnswersWithItsLabelAndBackCloses() {
        ActivityScenario.launch(CustomSearchEngineActivity::class.java).onActivity { screen ->
            screen.findViewById<View>(R.id.btn_add)!!.performClick()
            assertEquals("添加", ShadowToast.getTextOfLatestToast())
            // This is checked before back is tapped, so the finishing seen afterwards can only
            // come from back and not from add.
            assertFalse(screen.isFinishing)
            screen.findViewById<View>(R.id.btn_back)!!.performClick()
            assertTrue(screen.isFinishing)
        }
    }
}
