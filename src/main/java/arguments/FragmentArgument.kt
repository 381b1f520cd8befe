package arguments

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

/** A fragment property read from its arguments, under the property's name. */
object FragmentArgument {
    /**
     * Throws when arguments were never set; the unchecked cast defers a type mismatch to first
     * use.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    operator fun <T> getValue(thisRef: Fragment, property: KProperty<*>): T =
        thisRef.requireArguments().get(property.name) as T

    /** Puts [value] in the fragment's arguments under the property's name (before the fragment is added). */
    operator fun <T> setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        // Adds to the existing bundle, so other properties' values stay.
        thisRef.arguments = (thisRef.arguments ?: Bundle()).apply { putAll(bundleOf(property.name to value)) }
    }
}
