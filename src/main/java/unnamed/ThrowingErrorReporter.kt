package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor as DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor as ClassDescriptor2
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ErrorReporter

/**
 * [ErrorReporter] that throws [IllegalStateException] when some erroneous [DeclarationDescriptor]
 * is found.
 */
object ThrowingErrorReporter : ErrorReporter {
    /**
     * This reporter fails fast and does not collect the problem, so the first unresolvable
     * visibility aborts the caller.
     */
    override fun reportCannotInferVisibility(descriptor: DeclarationDescriptor) {
        throw IllegalStateException("Cannot infer visibility for $descriptor")
    }

    /**
     * The message lists every unresolved supertype name passed in.
     */
    override fun reportIncompleteHierarchy(descriptor: ClassDescriptor2, unresolvedSuperClasses: List<String>) {
        throw IllegalStateException("Incomplete hierarchy for class ${descriptor.name}, unresolved classes $unresolvedSuperClasses")
    }
}
