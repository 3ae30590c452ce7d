package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationOwner as AnnotatedDeclaration
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass as ObfuscatedSchemaType
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaModifierListOwner as SourceHolder
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaNamedElement as DeclarationElement

/**
 * Combines the three declaration roles with access to a source.
 */
interface WordSource : AnnotatedDeclaration, DeclarationElement, SourceHolder {
    fun getSource(): ObfuscatedSchemaType?
}
