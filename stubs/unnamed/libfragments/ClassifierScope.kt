package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.name.FqName

/**
 * Stand-in for the classifier scope that CompositeClassifierScope chains, a kotlin-reflect-style
 * type that kotlin-reflect does not publish: the classifiers it holds, looked up by qualified name.
 */
interface ClassifierScope : Iterable<ClassifierDescriptor> {
    fun getClassifier(fqName: FqName): ClassifierDescriptor?

    fun hasClassifier(fqName: FqName): Boolean

    fun isEmpty(): Boolean
}
