/*
 * Ties a Java annotation to a reflection source element that reports no containing source file.
 */
package unnamed

import java.lang.annotation.Annotation
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.SourceFile

class ReflectAnnotationSource(annotation: Annotation) : SourceElement {
    override fun getContainingFile(): SourceFile {
        return SourceFile.NO_SOURCE_FILE
    }

    public val annotation: Annotation = annotation
}
