package registration

import android.text.Editable
import android.text.TextWatcher
import com.mivovex.android.rocketbrowser.ui.register.PhoneRegisterFragment

/** The phone (0) or code (1) field changed: the log-in button follows. */
class RegisterTextWatcher(private val fragment: PhoneRegisterFragment, private val field: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Which field changed is not passed on; updateButtonState takes no argument and works from
        // the fragment.
        fragment.updateButtonState()
    }
}

/** The agreement box changed: the log-in button follows. */
class RegisterCheckedChangeListener(private val fragment: PhoneRegisterFragment, private val kind: Int) :
    android.widget.CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: android.widget.CompoundButton, checked: Boolean) {
        // The checked value is not passed on either; updateButtonState takes no argument.
        fragment.updateButtonState()
    }
}
