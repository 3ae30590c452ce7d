/*
 * Declares a contract extending Kotlin reflection's JavaType, exposing title, summary, category, a
 * pattern flag and child types.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClassifier
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaType

interface PatternSource : JavaType {
    fun getTitle(): String?
    fun getSummary(): String?
    fun getCategory(): JavaClassifier?
    fun isPattern(): Boolean
    fun getChildren(): MutableList<JavaType>?
}
