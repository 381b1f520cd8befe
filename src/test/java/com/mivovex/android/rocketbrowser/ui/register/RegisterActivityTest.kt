/*
 * Tests the sign-in flow of RegisterActivity against the rule's backend, enabled with withBackend.
 * It covers the main fragment's code login, the phone fragment reached through btnOtherLogin, and
 * a WeChat answer delivered to WXEntryActivity. Requests are checked through
 * data.backend.received, the code the backend issued is read back with data.smsCode, and success
 * shows as a non-empty token in UserDataStore and a finishing screen. Toasts are read with
 * toastAfter, which resets them first so a stale message cannot pass. The main fragment reports
 * through screen.sharedState.commands, which holds RegisterEvent.Ack once an event is handled.
 */
package com.mivovex.android.rocketbrowser.ui.register

import android.os.Bundle
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import androidx.test.core.app.ActivityScenario
import app.di.DataLayerRule
import app.di2.Token
import com.csyzmkj.csbrowser.R
import com.csyzmkj.csbrowser.wxapi.WXEntryActivity
import com.mivovex.android.rocketbrowser.dialog.LoginConfirmDialog
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import datastore.UserDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import login.RegisterEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RegisterActivityTest {
    @get:Rule
    val data = DataLayerRule(withBackend = true)

    private val phone = "13800138000"

    private fun launch(): RegisterActivity {
        lateinit var screen: RegisterActivity
        ActivityScenario.launch(RegisterActivity::class.java).onActivity { screen = it }
        // Idling after launch lets the fragments attach, so lookups by tag find them.
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    /** The phone screen, as the main screen's 其他登录方式 opens it. */
    private fun phoneScreen(screen: RegisterActivity): PhoneRegisterFragment {
        (screen.supportFragmentManager.findFragmentByTag("RegisterMainFragment") as RegisterMainFragment).binding.btnOtherLogin.performClick()
        // Idling lets the work posted by the click run before the phone fragment is looked up by
        // its tag.
        shadowOf(Looper.getMainLooper()).idle()
        return screen.supportFragmentManager.findFragmentByTag("PhoneRegisterFragment") as PhoneRegisterFragment
    }

    /**
     * Reads the Token key; null means no login is stored.
     */
    private fun token(): String? = runBlocking { data.koin.get<UserDataStore>().dataStore.data.first()[Token] }

    private fun toastAfter(action: () -> Unit): String? {
        // Cleared first so only a toast raised by action is returned; the wait fails the test if
        // none appears.
        ShadowToast.reset()
        action()
        data.idleUntil { ShadowToast.getTextOfLatestToast() != null }
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun sendCodeNeedsTheAgreementAndAPhoneThenTheBackendIssuesACodeAndTheCountdownRuns() {
        val fragment = phoneScreen(launch())
        val binding = fragment.binding
        // Without the agreement checked, send code shows LoginConfirmDialog and no sendCode
        // request is made.
        binding.btnSendCode.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowDialog.getLatestDialog() is LoginConfirmDialog)
        assertTrue(data.backend.received.none { it.path == "/user/sendCode" })

        binding.checkbox.isChecked = true
        // A ten-digit number gets the format toast.
        binding.editPhone.setText("1380013800")
        assertEquals("手机号码格式不正确", toastAfter { binding.btnSendCode.performClick() })

        binding.editPhone.setText(phone)
        assertEquals("验证码已成功发送到您的手机", toastAfter { binding.btnSendCode.performClick() })
        // Exactly one sendCode request exists, carrying the phone in its form; the earlier
        // attempts sent none.
        assertEquals(phone, data.backend.received.single { it.path == "/user/sendCode" }.form("phone"))
        // The backend issues six-character codes.
        assertEquals(6, data.smsCode(phone).length)
        data.idleUntil { binding.textCountDown.visibility == View.VISIBLE }
        // The countdown starts at 60s and hides the send button.
        assertEquals("60s", binding.textCountDown.text.toString())
        assertEquals(View.GONE, binding.btnSendCode.visibility)
        // One second of looper time moves 60s to 59s; sixty more end the countdown and bring the
        // button back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("59s", binding.textCountDown.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        assertEquals(View.VISIBLE, binding.btnSendCode.visibility)
    }

    @Test
    fun aPhoneTheServerRefusesShowsItsMessage() {
        val binding = phoneScreen(launch()).binding
        binding.checkbox.isChecked = true
        // Eleven characters with a letter get a different message than the ten-digit case, and no
        // countdown starts.
        binding.editPhone.setText("1380013800x")
        assertEquals("手机号码无效", toastAfter { binding.btnSendCode.performClick() })
        assertEquals(View.GONE, binding.textCountDown.visibility)
    }

    @Test
    fun loginByPhoneAndCodeStoresTheTokenAndClosesTheScreen() {
        val screen = launch()
        val binding = phoneScreen(screen).binding
        binding.checkbox.isChecked = true
        binding.editPhone.setText(phone)
        toastAfter { binding.btnSendCode.performClick() }
        // The login button stays disabled until a code is typed.
        assertFalse(binding.btnPhoneRegister.isEnabled)

        val code = data.smsCode(phone)
        // Picks a code sure to differ from the issued one: 111111 if the issued code is 000000,
        // otherwise 000000.
        binding.editCode.setText(if (code == "000000") "111111" else "000000")
        assertTrue(binding.btnPhoneRegister.isEnabled)
        // A wrong code leaves no token and keeps the screen open.
        assertEquals("验证码错误", toastAfter { binding.btnPhoneRegister.performClick() })
        assertNull(token())
        assertFalse(screen.isFinishing)

        binding.editCode.setText(code)
        assertEquals("登录成功", toastAfter { binding.btnPhoneRegister.performClick() })
        // The screen finishes at once, while the token is written later and is polled for.
        assertTrue(screen.isFinishing)
        data.idleUntil { token() != null }
        // The last loginByPhone request carries the typed phone and code.
        val profile = data.backend.received.last { it.path == "/user/loginByPhone" }
        assertEquals(phone to code, profile.form("phone") to profile.form("code"))
        assertTrue(token()!!.isNotEmpty())
    }

    @Test
    fun theMainScreenLogsInByCodeThroughTheActivitysEventFlow() {
        val screen = launch()
        val main = screen.supportFragmentManager.findFragmentByTag("RegisterMainFragment") as RegisterMainFragment
        main.binding.phoneInput.setText(phone)
        main.binding.btnSendCode.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Send code on the main screen also asks for the agreement first.
        assertTrue(ShadowDialog.getLatestDialog() is LoginConfirmDialog)

        // Tapping clickArea checks the agreement box.
        main.binding.clickArea.performClick()
        assertTrue(main.binding.agreementCheckBox.isChecked)
        // Message(text) is shown and acknowledged.
        assertEquals("验证码已成功发送到您的手机", toastAfter { main.binding.btnSendCode.performClick() })
        // After the message toast, the shared command state holds Ack.
        assertEquals(RegisterEvent.Ack, screen.sharedState.commands.value)
        // On the main screen the countdown runs on the send button's own text and disables it.
        assertEquals("60s", main.binding.btnSendCode.text.toString())
        assertFalse(main.binding.btnSendCode.isEnabled)

        main.binding.codeInput.setText(data.smsCode(phone))
        // Login(phone) logs in by the code typed, then is acknowledged and the screen closes.
        assertEquals("登录成功", toastAfter { main.binding.btnLogin.performClick() })
        assertEquals(RegisterEvent.Ack, screen.sharedState.commands.value)
        assertTrue(screen.isFinishing)
        data.idleUntil { token() != null }
        assertTrue(token()!!.isNotEmpty())
    }

    @Test
    fun aLoginByCodeTheServerRefusesShowsItsMessageAndIsAcknowledged() {
        val screen = launch()
        val main = screen.supportFragmentManager.findFragmentByTag("RegisterMainFragment") as RegisterMainFragment
        main.binding.agreementCheckBox.isChecked = true
        main.binding.phoneInput.setText(phone)
        // An empty code gets its own prompt toast.
        assertEquals("请输入验证码", toastAfter { main.binding.btnLogin.performClick() })
        main.binding.codeInput.setText("123456")
        // A wrong code shows its message, is acknowledged, leaves no token and keeps the screen
        // open.
        assertEquals("验证码错误", toastAfter { main.binding.btnLogin.performClick() })
        assertEquals(RegisterEvent.Ack, screen.sharedState.commands.value)
        assertFalse(screen.isFinishing)
        assertNull(token())
    }

    @Test
    fun weChatsAnswerAtWXEntryActivityLogsInWithItsCodeAndClosesTheSignIn() {
        val screen = launch()
        val binding = phoneScreen(screen).binding
        binding.checkbox.isChecked = true
        // The auth request goes to the WeChat SDK; the WeChat app is absent here, so its answer is
        // sent below through the SDK's own channel, as the WeChat app sends it.
        binding.root.findViewById<View>(R.id.iv_login_wx)!!.performClick()

        val answer = Bundle()
        // The SDK's SendAuth response, with ERR_OK and the auth code, is written into the bundle.
        SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "wx-auth-code" }.toBundle(answer)
        answer.putString("wx_token_key", "com.tencent.mm.openapi.token")
        // The message targets this app's package, so the SDK starts this app's entry activity with
        // it.
        MMessageActV2.send(data.context, MMessageActV2.Args().apply {
            targetPkgName = data.context.packageName
            content = "weixin://sendresp"
            bundle = answer
        })
        // The intent is taken from the application's shadow, since the send went through the
        // application context.
        val delivered = shadowOf(androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals(WXEntryActivity::class.java.name, delivered.component!!.className)

        ShadowToast.reset()
        // Launching WXEntryActivity with that intent delivers the answer, which starts the WeChat
        // login.
        ActivityScenario.launch<WXEntryActivity>(delivered)
        data.idleUntil { token() != null && ShadowToast.getTextOfLatestToast() != null }
        // A single wechatLogin request carries the auth code.
        assertEquals("wx-auth-code", data.backend.received.single { it.path == "/user/wechatLogin" }.form("code"))
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast())
        assertTrue(token()!!.isNotEmpty())
        // The sign-in screen finishes only after the login completes, so it is polled for.
        data.idleUntil { screen.isFinishing }
        assertTrue(screen.isFinishing)
    }

    @Test
    fun bothScreensAgreementLinksOpenThePagesForThisApp() {
        val screen = launch()
        val main = screen.supportFragmentManager.findFragmentByTag("RegisterMainFragment") as RegisterMainFragment
        // The main fragment's link is read before phoneScreen opens the other fragment.
        for (link in listOf(main.binding.privacyLink, phoneScreen(screen).binding.privacyLink)) {
            val text = link.text as Spanned
            // Each ClickableSpan is clicked in turn, and each must start an activity with a url
            // extra, whose last path segment is kept.
            val opened = text.getSpans(0, text.length, ClickableSpan::class.java).map { span ->
                span.onClick(link)
                shadowOf(screen).nextStartedActivity.getStringExtra("url")!!.substringAfterLast('/')
            }
            // Each link text holds two spans, the service page and then the policy page, both with
            // the same appClient value.
            assertEquals(listOf("service.html?appClient=csbrowser", "policy.html?appClient=csbrowser"), opened)
        }
    }
}
