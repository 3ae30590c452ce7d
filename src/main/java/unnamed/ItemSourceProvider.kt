/*
 * Declares an annotation argument that also exposes a category group as a Java type.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationArgument
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaType

interface ItemSourceProvider : JavaAnnotationArgument {
    val categoryGroup: JavaType
}
