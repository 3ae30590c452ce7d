/*
 * Merges several classifier scopes into one and asks them in list order.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.name.FqName

class CompositeClassifierScope(private val delegates: List<ClassifierScope>) : ClassifierScope {
    override fun getClassifier(fqName: FqName): ClassifierDescriptor? {
        // The sequence is lazy, so it stops at the first delegate that returns non-null and does
        // not query the later ones.
        return delegates.asSequence().map { it -> it.getClassifier(fqName) }.filterNotNull().firstOrNull()
    }

    override fun hasClassifier(fqName: FqName): Boolean {
        return delegates.any { it.hasClassifier(fqName) }
    }

    /**
     * True when there are no delegates, since all over an empty list is true.
     */
    override fun isEmpty(): Boolean = delegates.all { it.isEmpty() }

    override fun iterator(): Iterator<ClassifierDescriptor> {
        return delegates.asSequence().flatMap { it.asSequence() }.iterator()
    }

    constructor(vararg delegates: ClassifierScope) : this(delegates.toList())
}
