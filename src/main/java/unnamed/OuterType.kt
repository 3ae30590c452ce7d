package unnamed

import kotlin.reflect.jvm.internal.impl.types.KotlinType as AbstractKotlinType

/**
 * Chain of enclosing types; outer is null at the outermost level.
 */
class OuterType(
    val type: AbstractKotlinType,
    val outer: OuterType?
)
