/*
 * Checks the agreement checkbox and phone field of a PhoneRegisterFragment, asks the view model
 * for a verification code on the IO dispatcher, and starts the view model's countdown on success.
 * The checks run in a fixed order: agreement, then blank phone, then length. The first failing
 * check wins and no request is made. Only when all pass does the suspend call to sendCode happen.
 */
package app.register

import androidx.lifecycle.viewModelScope
import com.bumptech.glide.c_2
import com.mivovex.android.repository.network.Result
import com.mivovex.android.rocketbrowser.dialog.LoginConfirmDialog
import com.mivovex.android.rocketbrowser.ui.register.PhoneRegisterFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PhoneCodeSendAction(private val fragment: PhoneRegisterFragment) {
    suspend operator fun invoke() {
        val isChecked = fragment.binding.agreementCheckBox.isChecked
        // A null text becomes an empty string, so the blank check below catches it instead of a
        // null reaching sendCode.
        val phone = fragment.binding.phoneInput.text?.toString() ?: ""

        when {
            // the agreement has to be accepted before a code is sent
            !isChecked -> LoginConfirmDialog(fragment.requireContext(), CheckBoxClickListener(fragment, 2)).show()
            phone.isBlank() -> c_2.N(fragment, "请输入手机号码", 0, 0L, 14)
            // Only the character count is checked: "1380013800" (10 characters) is rejected, but
            // any 11 characters, digits or not, go through to sendCode.
            phone.length != 11 -> c_2.N(fragment, "手机号码格式不正确", 0, 0L, 14)
            else -> when (val result = withContext(Dispatchers.IO) { fragment.viewModel.sendCode(phone) }) {
                is Result.Success -> {
                    c_2.I(fragment, "验证码已成功发送到您的手机")
                    fragment.viewModel.apply {
                        // The countdown is launched in viewModelScope, so invoke returns right
                        // after the success message and the countdown runs on in the view model
                        // without this call waiting for it.
                        viewModelScope.launch {
                            countdown()
                        }
                    }
                }
                is Result.Error -> c_2.N(fragment, result.error.errorMessage, 0, 0L, 14)
                else -> {}
            }
        }
    }
}
