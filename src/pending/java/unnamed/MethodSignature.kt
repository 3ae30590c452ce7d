package unnamed

/**
 * Builds the signature from the class's internal name and the JVM descriptor.
 */
internal fun SignatureBuilder.getMethodSignature(classDescriptor: ClassDescriptor, jvmDescriptor: String): String {
    return buildSignature(ClassNames.internalName(classDescriptor), jvmDescriptor)
}
