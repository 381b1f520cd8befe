/*
 * Action run when a LoginConfirmDialog from RegisterMainClickHandler is confirmed. It checks the
 * agreement box, then performs the submit the blocked click asked for.
 */
package app.register

import com.mivovex.android.rocketbrowser.ui.register.RegisterMainFragment

class RegisterMainConfirmAction(
    private val fragment: RegisterMainFragment,
    private val type: Int,
) : () -> Unit {
    override fun invoke() {
        with(fragment.binding) {
            // confirming the dialog counts as accepting the agreement
            agreementCheckBox.isChecked = true
            // Type 0 matches the phone branch of RegisterMainClickHandler. Any other value falls
            // through to submitCode, like the click handler's else branch.
            when (type) {
                0 -> fragment.viewModel.submitPhone()
                else -> fragment.viewModel.submitCode()
            }
        }
    }
}
