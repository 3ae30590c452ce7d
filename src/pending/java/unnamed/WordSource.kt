package unnamed

/**
 * Combines the three declaration roles with access to a source.
 */
interface WordSource : AnnotatedDeclaration, DeclarationElement, SourceHolder {
    fun getSource(): ObfuscatedSchemaType?
}
