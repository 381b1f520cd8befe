/*
 * Exercises PrivacyDialog in both modes on a bare BaseActivity, recording the agree and disagree
 * callbacks in agreed. In strict mode, agree needs the checkbox and disagree reports at once.
 * Otherwise, disagree opens a second confirm dialog that decides the outcome. Further tests follow
 * the two clickable spans to the in-app browser with the agreement and policy URLs. The last test
 * uses a 360dp xhdpi screen with native graphics and checks that five dialogs span at least nine
 * tenths of the width, with each button label on one line inside the window.
 */
package app.dialog

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.view.descendants
import app.di.DataLayerRule
import com.csyzmkj.csbrowser.R
import com.hncj.android.ad.repository.localcache.AdConfigCache
import com.mivovex.android.rocketbrowser.dialog.ConfirmWithCheckboxDialog
import com.mivovex.android.rocketbrowser.dialog.LoginConfirmDialog
import com.mivovex.android.rocketbrowser.dialog.MessageConfirmDialog
import com.mivovex.android.rocketbrowser.ui.BaseActivity
import com.mivovex.android.rocketbrowser.ui.SimpleBrowserActivity
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PrivacyDialogTest {
    @get:Rule
    val data = DataLayerRule()

    private lateinit var activity: BaseActivity
    private val agreed = mutableListOf<String>()

    @Before
    fun setUp() {
        MMKV.initialize(data.context)
        // The theme is set on the instance before setup, so onCreate already sees it.
        activity = Robolectric.buildActivity(BaseActivity::class.java)
            .also { it.get().setTheme(R.style.QMUI_Compat_NoActionBar) }.setup().get()
    }

    private fun dialog(strict: Boolean) =
        PrivacyDialog(activity, strict, { agreed.add("agree"); Unit }, { agreed.add("disagree"); Unit })

    /**
     * Each click drains the main looper, so dismissals and any dialog shown as a result are done
     * before the asserts.
     */
    private fun click(dialog: androidx.appcompat.app.AppCompatDialog, id: Int) {
        dialog.findViewById<View>(id)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun strictAgreeNeedsTheBoxAndCloseDisagrees() {
        val privacy = dialog(strict = true)
        privacy.mainDialog.show()

        // With the box unchecked, agree keeps the dialog open, calls nothing and toasts a request
        // to read and tick both documents.
        click(privacy.mainDialog, R.id.btn_agree)
        assertTrue(privacy.mainDialog.isShowing)
        assertTrue(agreed.isEmpty())
        assertEquals("请阅读并勾选《用户协议》和《隐私政策》", ShadowToast.getTextOfLatestToast())

        privacy.mainDialog.findViewById<CheckBox>(R.id.checkbox)!!.isChecked = true
        click(privacy.mainDialog, R.id.btn_agree)
        assertFalse(privacy.mainDialog.isShowing)
        assertEquals(listOf("agree"), agreed)

        // The same dialog object is shown again; in strict mode, disagree closes it and reports
        // disagree straight away.
        privacy.mainDialog.show()
        click(privacy.mainDialog, R.id.btn_disagree)
        assertFalse(privacy.mainDialog.isShowing)
        assertEquals(listOf("agree", "disagree"), agreed)
    }

    @Test
    fun defaultCloseAsksAgainAndTheSecondDialogDecides() {
        // The business id set in AdConfigCache appears in brackets in the welcome line, so 2024
        // gives a line ending in （2024）.
        AdConfigCache.businessId = "2024"
        val privacy = dialog(strict = false)
        privacy.mainDialog.show()
        assertEquals("欢迎使用浏览器！（2024）", privacy.mainDialog.findViewById<TextView>(R.id.business_tv)!!.text.toString())

        // Non-strict disagree hides the main dialog and shows confirmDialog, with no callback yet.
        click(privacy.mainDialog, R.id.btn_disagree)
        assertFalse(privacy.mainDialog.isShowing)
        assertTrue(privacy.confirmDialog.isShowing)
        assertEquals("您需要同意本隐私政策才能继续使用浏览器",
            privacy.confirmDialog.findViewById<TextView>(R.id.title)!!.text.toString())
        click(privacy.confirmDialog, R.id.btn_disagree)
        assertFalse(privacy.confirmDialog.isShowing)
        assertEquals(listOf("disagree"), agreed)

        privacy.mainDialog.show()
        click(privacy.mainDialog, R.id.btn_disagree)
        // Agreeing in the second dialog reports agree, so that dialog alone decides the outcome.
        click(privacy.confirmDialog, R.id.btn_agree)
        assertEquals(listOf("disagree", "agree"), agreed)

        privacy.mainDialog.show()
        // Non-strict agree needs no checkbox: it closes the dialog and reports at once.
        click(privacy.mainDialog, R.id.btn_agree)
        assertFalse(privacy.mainDialog.isShowing)
        assertEquals(listOf("disagree", "agree", "agree"), agreed)
    }

    @Test
    fun theLinksOpenTheAgreementAndPolicyPagesInTheInAppPage() {
        // Read from the Koin properties once, when the class loads.
        assertTrue(PrivacyDialog.serviceUrl.endsWith("/service.html"))
        assertTrue(PrivacyDialog.policyUrl.endsWith("/policy.html"))
        // Both modes must carry the same two links to the same pages.
        for (strict in listOf(true, false)) {
            val privacy = dialog(strict)
            privacy.mainDialog.show()
            val link = privacy.mainDialog.findViewById<TextView>(R.id.privacy_link)!!
            val text = link.text as Spanned
            val spans = text.getSpans(0, text.length, ClickableSpan::class.java)
            // Each span is clicked on the link view, and the intent it starts is checked; the
            // span's text is paired with the intent's title and url extras.
            val opened = spans.map { span ->
                span.onClick(link)
                val intent: Intent = shadowOf(activity).nextStartedActivity
                assertEquals(SimpleBrowserActivity::class.java.name, intent.component!!.className)
                text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString() to
                    (intent.getStringExtra("title") to intent.getStringExtra("url"))
            }
            // Each URL gets ?appClient=csbrowser appended, and the span texts are the bracketed
            // names while the titles drop the brackets.
            assertEquals(
                listOf(
                    "《用户协议》" to ("用户协议" to PrivacyDialog.serviceUrl + "?appClient=csbrowser"),
                    "《隐私政策》" to ("隐私政策" to PrivacyDialog.policyUrl + "?appClient=csbrowser"),
                ),
                opened
            )
        }
    }

    /** On a phone the dialogs lay out at a dialog's width, each button's label whole on one line inside it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theDialogsTakeADialogsWidthAndShowTheirButtonsWhole() {
        // Each entry builds and shows one dialog, so the loop treats the two privacy modes and the
        // three confirm dialogs alike.
        val dialogs = listOf<() -> Dialog>(
            { dialog(strict = true).mainDialog.apply { show() } },
            { dialog(strict = false).mainDialog.apply { show() } },
            { LoginConfirmDialog(activity) { Unit }.apply { show() } },
            { MessageConfirmDialog(activity) {}.apply { messageTitle = "退出登录"; messageContent = "确定要退出当前账号吗？"; showMessage() } },
            { ConfirmWithCheckboxDialog(activity, { _: Boolean -> Unit }, { Unit }).apply { show() } },
        )
        for (show in dialogs) {
            val window = show().window!!.decorView as android.view.ViewGroup
            shadowOf(Looper.getMainLooper()).idle()
            // At 360dp and xhdpi the screen is 720 px wide, so the decor view must be at least 648
            // px wide.
            assertTrue(window.width >= window.resources.displayMetrics.widthPixels * 9 / 10)
            // Labels are Buttons that are not CheckBoxes (CheckBox is itself a Button), plus the
            // view with id agree_text.
            val labels = window.descendants.filter { it is Button && it !is CheckBox || it.id == R.id.agree_text }.map { it as TextView }.toList()
            assertTrue(labels.isNotEmpty())
            for (label in labels) {
                val at = IntArray(2).also { label.getLocationInWindow(it) }
                // A label passes when it lays out on one line, starts and ends inside the window
                // horizontally, and its line fits within its width less the paddings; its text is
                // the failure message.
                assertTrue(label.text.toString(), label.layout.lineCount == 1 && at[0] >= 0 && at[0] + label.width <= window.width &&
                    label.layout.getLineWidth(0) <= label.width - label.totalPaddingLeft - label.totalPaddingRight)
            }
        }
    }
}
