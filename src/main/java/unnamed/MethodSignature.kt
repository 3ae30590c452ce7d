package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.load.kotlin.MethodSignatureBuildingUtilsKt
import kotlin.reflect.jvm.internal.impl.load.kotlin.SignatureBuildingComponents as SignatureBuilder

/**
 * Builds the signature from the class's internal name and the JVM descriptor.
 */
internal fun SignatureBuilder.getMethodSignature(classDescriptor: ClassDescriptor, jvmDescriptor: String): String {
    return MethodSignatureBuildingUtilsKt.signature(this, classDescriptor, jvmDescriptor)
}
