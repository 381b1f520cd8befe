package property

import kotlin.reflect.KProperty

/** A property whose value is read from its provider once, converted, and kept. */
abstract class CachedProperty(private val provider: () -> Any?) {
    private var loaded = false
    private var cached: Any? = null

    val value: Any?
        get() {
            // A flag rather than a null check, so a null result is kept too and the provider runs
            // once.
            if (!loaded) {
                cached = convert(provider())
                loaded = true
            }
            return cached
        }

    protected abstract fun convert(raw: Any?): Any?

    operator fun getValue(thisRef: Any?, property: KProperty<*>): Any? = value
}
