/*
 * Checks the login confirmation dialog: its agreement text, the two clickable spans inside it, and
 * its cancel and sure buttons. Each span's onClick starts an activity, and its url extra is read
 * back. The spans are matched, in text order, to the service and privacy URLs.
 */
package com.mivovex.android.rocketbrowser.dialog

import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import app.di.DataLayerRule
import app.dialog.PrivacyDialog
import com.csyzmkj.csbrowser.R
import com.mivovex.android.rocketbrowser.ui.BaseActivity
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginConfirmDialogTest {
    @get:Rule
    val data = DataLayerRule()

    @Test
    fun sureRunsTheCallbackAndDismissesCancelOnlyDismisses() {
        // MMKV is initialised with the rule's context before the activity and dialog are created.
        MMKV.initialize(data.context)
        val activity = Robolectric.buildActivity(BaseActivity::class.java)
            .also { it.get().setTheme(R.style.QMUI_Compat_NoActionBar) }.setup().get()
        var confirmed = 0
        val dialog = LoginConfirmDialog(activity) { confirmed++; Unit }
        dialog.show()
        val content = dialog.findViewById<TextView>(R.id.content)!!
        assertEquals("我已阅读并同意《服务协议》和《隐私协议》", content.text.toString())
        val text = content.text as Spanned
        // getSpans covers the whole text. The expected list puts the service span before the
        // privacy span, each URL with appClient=csbrowser added as a query.
        val urls = text.getSpans(0, text.length, ClickableSpan::class.java).map {
            it.onClick(content)
            shadowOf(activity).nextStartedActivity.getStringExtra("url")
        }
        assertEquals(listOf(PrivacyDialog.serviceUrl, PrivacyDialog.policyUrl).map { "$it?appClient=csbrowser" }, urls)

        // Cancel must dismiss without touching confirmed; the same dialog is then shown again so
        // that sure is tested on it.
        dialog.findViewById<TextView>(R.id.btn_cancel)!!.performClick()
        assertFalse(dialog.isShowing)
        assertEquals(0, confirmed)

        dialog.show()
        dialog.findViewById<TextView>(R.id.btn_sure)!!.performClick()
        assertFalse(dialog.isShowing)
        assertEquals(1, confirmed)
    }
}
