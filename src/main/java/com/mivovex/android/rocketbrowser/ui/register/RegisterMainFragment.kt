/*
 * Binds the phone and code fields of the main sign-in screen to RegisterViewModel.uiState. Its
 * buttons go to RegisterMainClickHandler, or to PhoneRegisterFragment for other sign-ins. The view
 * model belongs to RegisterActivity, so every screen of the flow shares one state. render turns
 * that state's countdown into the send button's look.
 */
package com.mivovex.android.rocketbrowser.ui.register

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import app.register.RegisterMainClickHandler
import com.bumptech.glide.e
import com.mivovex.android.rocketbrowser.databinding.FragmentRegisterMainBinding
import kotlinx.coroutines.flow.update
import policy.ErrorPolicyHolder

/** The first sign-in screen: phone, SMS code, the agreement, and a way to the other sign-ins. */
class RegisterMainFragment : Fragment() {
    lateinit var binding: FragmentRegisterMainBinding

    /**
     * Read through the activity on each access, so it throws unless the fragment is attached to a
     * RegisterActivity.
     */
    val viewModel: RegisterViewModel get() = (requireActivity() as RegisterActivity).viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentRegisterMainBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // update copies the current state atomically; a null text is stored as an empty string.
        binding.phoneInput.doAfterTextChanged { text -> viewModel.uiState.update { it.copy(phone = text?.toString() ?: "") } }
        binding.codeInput.doAfterTextChanged { text -> viewModel.uiState.update { it.copy(code = text?.toString() ?: "") } }
        binding.privacyLink.movementMethod = LinkMovementMethod.getInstance()
        binding.privacyLink.text = ErrorPolicyHolder.buildPrivacyText(requireContext())
        e.R(binding.btnSendCode, RegisterMainClickHandler(this, 1))
        e.R(binding.clickArea, RegisterMainClickHandler(this, 2))
        e.R(binding.btnLogin, RegisterMainClickHandler(this, 0))
        binding.btnOtherLogin.setOnClickListener { (requireActivity() as RegisterActivity).startFragment(PhoneRegisterFragment()) }
    }

    /** Shows the countdown on the send button while a new code may not be sent yet. */
    fun render(state: RegisterUiState) {
        binding.btnSendCode.isEnabled = state.countdown == 0
        // E.g. countdown 42: the button is disabled and labelled "42s"; at 0 it is enabled again
        // with its fixed label.
        binding.btnSendCode.text = if (state.countdown == 0) "获取验证码" else "${state.countdown}s"
    }
}
