/*
 * Validates the agreement, phone and code fields of a PhoneRegisterFragment, then logs in with
 * loginByPhone on the IO dispatcher and finishes the hosting activity on success. The checks use
 * the same order and phone rules as PhoneCodeSendAction, with an extra blank-code check last. The
 * dialog here receives CheckBoxClickListener type 1, where the code-sending action passes 2.
 */
package app.register

import com.bumptech.glide.c_2
import com.mivovex.android.repository.network.Result
import com.mivovex.android.rocketbrowser.dialog.LoginConfirmDialog
import com.mivovex.android.rocketbrowser.ui.register.PhoneRegisterFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PhoneRegisterSubmitAction(private val fragment: PhoneRegisterFragment) {
    suspend operator fun invoke() {
        val isChecked = fragment.binding.agreementCheckBox.isChecked
        val phone = fragment.binding.phoneInput.text?.toString() ?: ""
        // A missing code text is treated as empty, so it fails the blank check at the end rather
        // than being sent.
        val code = fragment.binding.codeInput.text?.toString() ?: ""

        when {
            // the agreement has to be accepted before logging in
            !isChecked -> LoginConfirmDialog(fragment.requireContext(), CheckBoxClickListener(fragment, 1)).show()
            phone.isBlank() -> c_2.N(fragment, "请输入手机号码", 0, 0L, 14)
            phone.length != 11 -> c_2.N(fragment, "手机号码格式不正确", 0, 0L, 14)
            // The code is checked only for blankness, and only after the phone passes both its
            // checks.
            code.isBlank() -> c_2.N(fragment, "请输入验证码", 0, 0L, 14)
            else -> when (val result = withContext(Dispatchers.IO) { fragment.viewModel.loginByPhone(phone, code) }) {
                is Result.Success -> {
                    c_2.I(fragment, "登录成功")
                    // The whole activity is finished, not just the fragment, so the user leaves
                    // registration entirely after a successful login.
                    fragment.requireActivity().finish()
                }
                is Result.Error -> c_2.N(fragment, result.error.message, 0, 0L, 14)
                else -> {}
            }
        }
    }
}
