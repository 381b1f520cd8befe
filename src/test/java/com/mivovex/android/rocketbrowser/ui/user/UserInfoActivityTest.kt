package com.mivovex.android.rocketbrowser.ui.user

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.core.view.children
import androidx.test.core.app.ActivityScenario
import androidx.datastore.preferences.core.edit
import app.di.DataLayerRule
import app.di2.Token
import com.csyzmkj.csbrowser.R
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout
import com.mivovex.android.repository.network.api.service.LoginService
import com.mivovex.android.rocketbrowser.dialog.MessageConfirmDialog
import datastore.UserDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import login.LoginStore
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
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class UserInfoActivityTest {
    @get:Rule
    val data = DataLayerRule(withBackend = true)

    private val phone = "13900139000"

    /** Signs in through the backend replacement, as the register screen does, and opens the screen. */
    private fun signInAndLaunch(): UserInfoActivity {
        data.awaitWithMainLooper {
            val service = data.koin.get<LoginService>()
            service.sendCode(phone)
            // Signs in with the code the backend replacement issued for this phone.
            data.koin.get<LoginStore>().saveLogin(service.loginByPhone(phone, data.smsCode(phone)).data, false)
        }
        lateinit var screen: UserInfoActivity
        ActivityScenario.launch(UserInfoActivity::class.java).onActivity { screen = it }
        // Waits until the profile was requested and the nickname filled in.
        data.idleUntil { data.backend.received.any { it.path == "/user/info" } && screen.binding.tvNickname.text.isNotEmpty() }
        return screen
    }

    /**
     * Reads the token straight from the data store; it is null once forgotten.
     */
    private fun token(): String? = runBlocking { data.koin.get<UserDataStore>().dataStore.data.first()[Token] }

    /**
     * Asks the server directly with [token], bypassing the app, and returns the raw JSON, so
     * assertions check what the server holds.
     */
    private fun profile(token: String) = data.backend.let { backend ->
        okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(backend.url() + "user/info").header("token", token).build())
            .execute().body!!.string()
    }

    /**
     * [root] followed by all its descendants, depth first.
     */
    private fun views(root: View): Sequence<View> =
        sequenceOf(root) + ((root as? ViewGroup)?.children?.flatMap { views(it) } ?: emptySequence())

    private fun toastAfter(action: () -> Unit): String? {
        // Clears earlier toasts so only one raised by [action] ends the wait.
        ShadowToast.reset()
        action()
        data.idleUntil { ShadowToast.getTextOfLatestToast() != null }
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun showsTheProfileAndSavesTheGenderPicked() {
        val screen = signInAndLaunch()
        // The default nickname is 用户 plus the phone's last four digits: 13900139000 gives 用户9000.
        assertEquals("用户9000", screen.binding.tvNickname.text.toString())
        assertEquals("未设置", screen.binding.tvGender.text.toString())
        assertEquals("未设置", screen.binding.tvBirthday.text.toString())

        screen.binding.layoutGender.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = ShadowDialog.getLatestDialog()
        val female = views(sheet.window!!.decorView).first { it is TextView && it.text.toString() == "女" }
        // The label itself need not be clickable, so the click goes to the nearest ancestor with a
        // listener.
        assertEquals("操作成功", toastAfter { generateSequence(female) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick() })
        assertEquals("女", screen.binding.tvGender.text.toString())
        // Female is sent as gender "1".
        assertEquals("1", data.backend.received.last { it.path == "/user/update" }.form("gender"))
        assertTrue(profile(token()!!).contains("\"gender\":\"1\""))
    }

    @Test
    fun theBirthdayPickerRunsFrom1900ToTodayAndSavesTheDatePicked() {
        val screen = signInAndLaunch()
        screen.binding.layoutBirthday.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        val wheels = views(dialog.window!!.decorView).filterIsInstance<NumberPicker>().toList()
        val today = LocalDate.now()
        // The year wheel runs from 1900 to the current year, and all three wheels start at today.
        assertEquals(1900 to today.year, wheels[0].minValue to wheels[0].maxValue)
        assertEquals(listOf(today.year, today.monthValue, today.dayOfMonth), wheels.map { it.value })

        // Moves the wheels to 1990-02-14; month 2 is February, as the saved text shows.
        dialog.findViewById<DateWheelLayout>(R.id.picker_view)!!.setDefaultValue(DateEntity().apply { year = 1990; month = 2; day = 14 })
        assertEquals("操作成功", toastAfter { dialog.findViewById<View>(R.id.btn_confirm)!!.performClick() })
        assertFalse(dialog.isShowing)
        assertEquals("1990-02-14", screen.binding.tvBirthday.text.toString())
        assertTrue(profile(token()!!).contains("\"birth\":\"1990-02-14\""))
    }

    @Test
    fun logoutForgetsTheTokenHereAndOnTheServerAndClosesTheScreen() {
        val screen = signInAndLaunch()
        val signedIn = token()!!
        screen.binding.btnLogout.performClick()
        val confirm = ShadowDialog.getLatestDialog() as MessageConfirmDialog
        assertEquals("退出登录", confirm.binding.title.text.toString())
        assertEquals("成功退出登录", toastAfter { confirm.binding.btnSure.performClick() })
        assertTrue(screen.isFinishing)
        // The token is removed in the background, so this waits for it.
        data.idleUntil { token() == null }
        assertNull(token())
        // The old token is dead on the server as well: using it now gets code 401.
        assertTrue(profile(signedIn).contains("\"code\":401"))
    }

    @Test
    fun cancelAccountDeletesTheUserAndForgetsTheToken() {
        val screen = signInAndLaunch()
        val signedIn = token()!!
        screen.binding.btnCancelAccount.performClick()
        val confirm = ShadowDialog.getLatestDialog() as MessageConfirmDialog
        assertEquals("账号注销", confirm.binding.title.text.toString())
        assertEquals("账号已注销", toastAfter { confirm.binding.btnSure.performClick() })
        data.idleUntil { token() == null }
        assertNull(token())
        assertTrue(screen.isFinishing)
        assertTrue(profile(signedIn).contains("\"code\":401"))
        assertTrue(data.backend.received.any { it.path == "/user/cancel" })
    }

    @Test
    fun anUpdateTheServerRefusesShowsItsMessageAndBackCloses() {
        val screen = signInAndLaunch()
        // A stale token makes the server refuse the update; its message is shown and the gender
        // stays unset.
        data.awaitWithMainLooper { data.koin.get<UserDataStore>().dataStore.edit { it[Token] = "stale" } }
        screen.binding.layoutGender.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = ShadowDialog.getLatestDialog()
        val male = views(sheet.window!!.decorView).first { it is TextView && it.text.toString() == "男" }
        assertEquals("请先登录", toastAfter { generateSequence(male) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick() })
        assertEquals("未设置", screen.binding.tvGender.text.toString())

        screen.binding.btnBack.performClick()
        assertTrue(screen.isFinishing)
    }
}
