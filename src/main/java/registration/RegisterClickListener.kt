/*
 * Dispatches the phone screen's taps by a fixed code, and runs the send-code and submit actions in
 * the view's lifecycle scope. WeChat sign-in starts only when the agreement box is checked;
 * otherwise a confirmation dialog is shown first.
 */
package registration

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.register.CheckBoxClickListener
import app.register.PhoneCodeSendAction
import app.register.PhoneRegisterSubmitAction
import com.mivovex.android.rocketbrowser.dialog.LoginConfirmDialog
import com.mivovex.android.rocketbrowser.ui.register.PhoneRegisterFragment
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

/** The phone screen's taps: 0 back, 1 the agreement, 2 send code, 3 log in, 4 WeChat. */
class RegisterClickListener(private val fragment: PhoneRegisterFragment, private val code: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        // Any code outside 0 to 3 takes the WeChat branch.
        when (code) {
            0 -> fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            1 -> fragment.binding.agreementCheckBox.toggle()
            // The view lifecycle scope cancels the action once the fragment's view is destroyed.
            2 -> fragment.viewLifecycleOwner.lifecycleScope.launch { PhoneCodeSendAction(fragment)() }
            3 -> fragment.viewLifecycleOwner.lifecycleScope.launch { PhoneRegisterSubmitAction(fragment)() }
            else -> if (fragment.binding.agreementCheckBox.isChecked) requestWechatAuth(fragment)
            else LoginConfirmDialog(fragment.requireContext(), CheckBoxClickListener(fragment, 4)).show()
        }
    }
}

/** Asks WeChat for an auth code; its answer comes back to the app's wxapi.WXEntryActivity. */
fun requestWechatAuth(fragment: PhoneRegisterFragment) {
    val request = SendAuth.Req()
    request.scope = "snsapi_userinfo"
    // The package name is sent as state, which WeChat echoes back in its response.
    request.state = fragment.requireContext().packageName
    KoinJavaComponent.get<IWXAPI>(IWXAPI::class.java).sendReq(request)
}
