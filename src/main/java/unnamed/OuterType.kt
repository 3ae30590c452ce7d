/*
 * Links a Kotlin type to an enclosing OuterType, forming a chain that ends at null.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.KotlinType

class OuterType(
    val type: KotlinType,
    val outer: OuterType?
)
