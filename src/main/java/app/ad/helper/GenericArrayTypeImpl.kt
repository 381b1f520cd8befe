/*
 * Wraps a component Type as a reflective GenericArrayType. hashCode comes from the component
 * alone, and equals accepts only GenericArrayType values for which k_2.q(this, other) holds.
 */
package app.ad.helper

import java.lang.reflect.GenericArrayType
import java.lang.reflect.Type

class GenericArrayTypeImpl(
    @JvmField val componentType: Type
) : GenericArrayType {
    override fun getGenericComponentType(): Type {
        return componentType
    }

    override fun hashCode(): Int = componentType.hashCode()

    override fun equals(other: Any?): Boolean {
        return other is GenericArrayType && kotlin.jvm.internal.k_2.q(this, other)
    }

    override fun toString(): String {
        return "" + kotlin.jvm.internal.k_2.c0(componentType) + "[]"
    }
}
