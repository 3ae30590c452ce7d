package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationArgument
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name

/**
 * A JavaAnnotationArgument that also supplies a word's sentences and detail.
 */
interface WordCardSource : JavaAnnotationArgument {
    val sentences: Name
    val detail: ClassId
}
