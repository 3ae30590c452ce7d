package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClassifier as PatternMeta
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaType as CategoryGroup

/**
 * A category group that can also be a pattern. Title, summary, category and children may be null.
 */
interface PatternSource : CategoryGroup {
    fun getTitle(): String?
    fun getSummary(): String?
    fun getCategory(): PatternMeta?
    fun isPattern(): Boolean
    fun getChildren(): MutableList<CategoryGroup>?
}
