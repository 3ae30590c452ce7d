package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaType

/**
 * An element that has a type.
 */
interface TypedElement : WordSource {

    /**
     * Implementations supply the element's type and report nullability through isNullable.
     */
    val type: JavaType

    fun isNullable(): Boolean
}
