package app.register

import androidx.lifecycle.lifecycleScope
import com.mivovex.android.rocketbrowser.ui.register.PhoneRegisterFragment
import kotlinx.coroutines.launch

/**
 * The login confirm dialog's 确定 on the phone screen: accepting the agreement ticks the box, then
 * kind 1 logs in, 2 sends the code, 4 asks WeChat.
 */
class CheckBoxClickListener(private val fragment: PhoneRegisterFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // The box is ticked first, so the agreement is accepted before any of the three actions
        // starts.
        fragment.binding.agreementCheckBox.isChecked = true
        when (kind) {
            // Both actions run in the view's lifecycle scope and stop when the fragment's view is
            // destroyed. Any kind other than 1 or 2 asks WeChat.
            1 -> fragment.viewLifecycleOwner.lifecycleScope.launch { PhoneRegisterSubmitAction(fragment)() }
            2 -> fragment.viewLifecycleOwner.lifecycleScope.launch { PhoneCodeSendAction(fragment)() }
            else -> registration.requestWechatAuth(fragment)
        }
    }
}
