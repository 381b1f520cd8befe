/*
 * Shows the ad-block confirm layout twice through DialogFactory.show, with callbacks that record
 * their calls. A cancel tap only calls back and leaves the dialog open. A confirm tap closes the
 * dialog because its callback runs the action it is handed. The close button dismisses the dialog
 * and calls its own callback.
 */
package app.dialog

import android.view.View
import com.csyzmkj.csbrowser.R
import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import app.di.DataLayerRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DialogFactoryTest {
    @get:Rule
    val data = DataLayerRule()

    @Test
    fun confirmAndCancelLeaveTheDismissToTheCallerCloseDismissesFirst() {
        val activity = Robolectric.buildActivity(BrowserActivity::class.java).setup().get()
        val calls = mutableListOf<String>()
        // The confirm callback casts its argument to a function and runs it; the dismissal is left
        // to that caller-side call.
        val confirm = { action: Any? -> calls.add("confirm"); (action as () -> Unit).invoke() }
        val cancel = { _: Any? -> calls.add("cancel"); Unit }
        // Each show builds a new dialog, and ShadowDialog hands back the most recent one.
        fun show(): android.app.Dialog {
            DialogFactory.show(activity, R.layout.dialog_ad_block_confirm, confirm, cancel) { calls.add("close"); Unit }
            return ShadowDialog.getLatestDialog()
        }

        var dialog = show()
        dialog.findViewById<View>(R.id.must_cancel_any)!!.performClick()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.must_confirm_any)!!.performClick()
        assertFalse(dialog.isShowing)

        dialog = show()
        dialog.findViewById<View>(R.id.btn_close)!!.performClick()
        assertFalse(dialog.isShowing)
        // The calls come in tap order: cancel and confirm on the first dialog, then close on the
        // second.
        assertEquals(listOf("cancel", "confirm", "close"), calls)
    }
}
