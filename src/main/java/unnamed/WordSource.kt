/*
 * Java structure element that has annotations, a name and modifiers, and also exposes an optional
 * JavaClass through getSource, which may return null.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationOwner
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaModifierListOwner
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaNamedElement

interface WordSource : JavaAnnotationOwner, JavaNamedElement, JavaModifierListOwner {
    fun getSource(): JavaClass?
}
