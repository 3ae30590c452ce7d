package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationArgument as ItemSource
import kotlin.reflect.jvm.internal.impl.name.ClassId as WordDetail
import kotlin.reflect.jvm.internal.impl.name.Name as WordSentences

/**
 * An ItemSource that also supplies a word's sentences and detail.
 */
interface WordCardSource : ItemSource {
    val sentences: WordSentences
    val detail: WordDetail
}
