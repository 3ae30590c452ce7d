package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor as BaseDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType as AbstractKotlinType

/**
 * Describes something whose Kotlin type can be read directly.
 */
interface TypeProvider : BaseDescriptor {
    fun getType(): AbstractKotlinType
}
