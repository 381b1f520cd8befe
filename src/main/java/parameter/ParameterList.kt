/*
 * Holds an ordered list of values and looks a value up by its type, either at a moving cursor or
 * by scanning from the front.
 */
package parameter

import kotlin.reflect.KClass

open class ParameterList(_values: ArrayList<Any?> = arrayListOf()) {

    val values: List<Any?> = _values
    var index = 0
    /**
     * Always null here, so resolve tries the cursor first and then falls back to a scan.
     */
    val useFirstMatch: Boolean? = null

    fun findFirstMatch(clazz: KClass<*>): Any? {
        values.forEach { definition ->
            if (clazz.isInstance(definition)) return definition
        }
        return null
    }

    /**
     * Example: values [1, "a"], index 0: asking for Int returns 1 and moves index to 1; asking for
     * String then returns "a" and index stays 1. On a miss it returns null and the index does not
     * move.
     */
    fun matchAtIndex(clazz: KClass<*>): Any? {
        val value = values[index]
        return value.takeIf { clazz.isInstance(it) }?.apply {
            if (index < values.lastIndex) index += 1
        }
    }

    /** Returns the value of type [clazz], trying the value at the current index first unless told otherwise. */
    open fun resolve(clazz: KClass<*>): Any? {
        // Guards matchAtIndex, because values[index] would throw on an empty list.
        return if (values.isEmpty()) null else {
            when (useFirstMatch) {
                null -> matchAtIndex(clazz) ?: findFirstMatch(clazz)
                true -> matchAtIndex(clazz)
                false -> findFirstMatch(clazz)
            }
        }
    }

    final override fun toString(): String = "DefinitionParameters$values"
}
