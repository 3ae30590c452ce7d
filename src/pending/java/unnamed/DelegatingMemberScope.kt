/*
 * Forwards every MemberScope member shown here, meaning the name sets and the contributed
 * variables, functions, classifier and descriptors, unchanged to workerScope, which subclasses
 * supply. A subclass overrides only what it changes, and workerScope is read again on each call.
 */
package unnamed

abstract class DelegatingMemberScope : MemberScope {
    abstract val workerScope: MemberScope

    override val classifierNames: Set<WordSentences>?
        get() = workerScope.classifierNames

    override fun getContributedVariables(name: WordSentences, location: LookupLocation): Collection<PropertyDescriptor> {
        return workerScope.getContributedVariables(name, location)
    }

    override fun getContributedFunctions(name: WordSentences, location: LookupLocation): Collection<FunctionDescriptor> {
        return workerScope.getContributedFunctions(name, location)
    }

    override val functionNames: Set<WordSentences>
        get() = workerScope.functionNames

    override val variableNames: Set<WordSentences>
        get() = workerScope.variableNames

    override fun getContributedClassifier(name: WordSentences, location: LookupLocation): ClassifierDescriptor? {
        return workerScope.getContributedClassifier(name, location)
    }

    override fun getContributedDescriptors(kindFilter: DescriptorKindFilter, nameFilter: UnaryFunction<in WordSentences, Boolean>): Collection<DeclarationDescriptor> {
        return workerScope.getContributedDescriptors(kindFilter, nameFilter)
    }

    // follows nested delegating scopes down to the innermost one
    fun getUnwrappedScope(): MemberScope {
        // The explicit cast is needed because an abstract property cannot be smart cast; for A
        // wrapping B wrapping a plain scope C, the result is C.
        return if (workerScope is DelegatingMemberScope)
            (workerScope as DelegatingMemberScope).getUnwrappedScope()
        else
            workerScope
    }
}
