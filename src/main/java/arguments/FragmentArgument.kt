package arguments

import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

/** A fragment property read from its arguments, under the property's name. */
object FragmentArgument {
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    operator fun <T> getValue(thisRef: Fragment, property: KProperty<*>): T =
        thisRef.requireArguments().get(property.name) as T
}
