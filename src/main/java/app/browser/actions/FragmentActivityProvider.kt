/*
 * Returns the object that the mode selects: the fragment itself for modes 3 and 20, and its host
 * activity for every other mode.
 */
package app.browser.actions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class FragmentActivityProvider(
    private val fragment: Fragment,
    private val mode: Int
) : () -> Any {

    override fun invoke(): Any =
        when (mode) {
            3, 20 -> fragment
            else -> requireHostActivity()
        }

    /**
     * requireActivity throws IllegalStateException when the fragment is not attached to an
     * activity.
     */
    private fun requireHostActivity(): FragmentActivity =
        fragment.requireActivity()
}
