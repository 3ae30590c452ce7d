/*
 * Declares a declaration descriptor that can report its own Kotlin type.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType

interface TypeProvider : DeclarationDescriptor {
    fun getType(): KotlinType
}
