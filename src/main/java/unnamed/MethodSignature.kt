/*
 * Extension that forwards to the Kotlin reflection internals to build a method signature string
 * from a class descriptor and a JVM descriptor.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.load.kotlin.MethodSignatureBuildingUtilsKt
import kotlin.reflect.jvm.internal.impl.load.kotlin.SignatureBuildingComponents

internal fun SignatureBuildingComponents.getMethodSignature(classDescriptor: ClassDescriptor, jvmDescriptor: String): String {
    return MethodSignatureBuildingUtilsKt.signature(this, classDescriptor, jvmDescriptor)
}
