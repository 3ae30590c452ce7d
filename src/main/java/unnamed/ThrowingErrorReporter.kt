/*
 * Implements the deserializer's ErrorReporter so that each reported problem stops processing by
 * throwing IllegalStateException, instead of being recorded and skipped.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ErrorReporter

/**
 * [ErrorReporter] that throws [IllegalStateException] when some erroneous [CallableMemberDescriptor]
 * is found.
 */
object ThrowingErrorReporter : ErrorReporter {
    override fun reportCannotInferVisibility(descriptor: CallableMemberDescriptor) {
        throw IllegalStateException("Cannot infer visibility for $descriptor")
    }

    override fun reportIncompleteHierarchy(descriptor: ClassDescriptor, unresolvedSuperClasses: List<String>) {
        // The message uses only the class's short name together with the list of unresolved
        // supertype names as given.
        throw IllegalStateException("Incomplete hierarchy for class ${descriptor.name}, unresolved classes $unresolvedSuperClasses")
    }
}
