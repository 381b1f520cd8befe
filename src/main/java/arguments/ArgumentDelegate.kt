package arguments

import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

/** Reads a fragment's property from its arguments, under the property's name. */
object ArgumentDelegate {
    /**
     * No arguments throws; a wrongly typed value fails later, where used.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    operator fun <T> getValue(thisRef: Fragment, property: KProperty<*>): T =
        thisRef.requireArguments().get(property.name) as T
}
