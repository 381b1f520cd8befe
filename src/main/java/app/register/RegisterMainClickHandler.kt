/*
 * Click listener for RegisterMainFragment with a type chosen at construction. Type 1 submits the
 * phone, type 2 toggles the agreement, and any other type submits the code. A submit goes ahead
 * only if the agreement is checked. Otherwise it opens a LoginConfirmDialog whose
 * RegisterMainConfirmAction (0 for phone, 1 for code) performs the same submit once the dialog is
 * confirmed.
 */
package app.register

import android.view.View
import com.mivovex.android.rocketbrowser.dialog.LoginConfirmDialog
import com.mivovex.android.rocketbrowser.ui.register.RegisterMainFragment

class RegisterMainClickHandler(
    private val fragment: RegisterMainFragment,
    private val type: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        with(fragment.binding) {
            when (type) {
                1 -> if (agreementCheckBox.isChecked) fragment.viewModel.submitPhone()
                else LoginConfirmDialog(fragment.requireContext(), RegisterMainConfirmAction(fragment, 0)).show()

                // Toggling only changes the checkbox and never submits anything.
                2 -> agreementCheckBox.toggle()
                else -> if (agreementCheckBox.isChecked) fragment.viewModel.submitCode()
                else LoginConfirmDialog(fragment.requireContext(), RegisterMainConfirmAction(fragment, 1)).show()
            }
        }
    }
}
