/*
 * Launches the feedback screen, taps one button by id and returns the activity for checking.
 * Submit must show the 提交成功 toast and finish, while back must finish without any toast. onActivity
 * runs synchronously, so the activity is captured only after the click has run.
 */
package com.mivovex.android.rocketbrowser.ui.setting

import android.view.View
import androidx.test.core.app.ActivityScenario
import com.csyzmkj.csbrowser.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {
    private fun clickOn(id: Int): FeedbackActivity {
        lateinit var screen: FeedbackActivity
        ActivityScenario.launch(FeedbackActivity::class.java).onActivity {
            screen = it
            it.findViewById<View>(id)!!.performClick()
        }
        return screen
    }

    @Test
    fun submitConfirmsAndCloses() {
        val screen = clickOn(R.id.btn_submit)
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast())
        assertTrue(screen.isFinishing)
    }

    @Test
    fun backClosesWithoutConfirming() {
        val screen = clickOn(R.id.btn_back)
        assertNull(ShadowToast.getLatestToast())
        assertTrue(screen.isFinishing)
    }
}
