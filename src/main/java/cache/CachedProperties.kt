package cache

import property.CachedProperty

/** A Boolean read from the provider; [default] when it gives none. */
class BooleanCachedProperty(private val default: Boolean, provider: () -> Any?) : CachedProperty(provider) {
    /**
     * Only a Boolean counts; any other type, like null, gives default.
     */
    override fun convert(raw: Any?): Any? = raw as? Boolean ?: default
}

/** A number or text read from the provider: type 0 Int, 1 Long, 2 Float, any other text. */
class TypedCachedProperty(provider: () -> Any?, private val type: Int) : CachedProperty(provider) {
    override fun convert(raw: Any?): Any? = when (type) {
        // A non-Number throws ClassCastException; fractions truncate, so 2.9 gives 2.
        0 -> (raw as Number?)?.toInt()
        1 -> (raw as Number?)?.toLong()
        2 -> (raw as Number?)?.toFloat()
        else -> raw?.toString()
    }
}

/** Any object read from the provider, kept as it is. */
class ObjectCachedProperty(provider: () -> Any?, private val type: Int) : CachedProperty(provider) {
    override fun convert(raw: Any?): Any? = raw
}
