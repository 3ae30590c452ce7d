/*
 * An abstract base that gives types structural equality and a lazily cached hash. Subclasses
 * supply the constructor, arguments, nullability, attributes, member scope and refinement. equals
 * and hashCode are final, so every subclass compares by these values. The hash is computed on
 * first request and reused after that. A recursion check falls back to the inherited hash.
 */
package unnamed

abstract class AbstractKotlinType : KotlinType, KotlinTypeMarker {
    abstract val constructor: TypeConstructor
    abstract val arguments: List<TypeArgument>
    abstract fun isMarkedNullable(): Boolean
    abstract fun refine(reviser: KotlinTypeRefiner): AbstractKotlinType
    abstract val attributes: Classifier
    abstract val memberScope: MemberScope

    /**
     * Zero means not yet computed. A hash that really is 0 is therefore recomputed on every call.
     */
    private var cachedHashCode = 0


    /**
     * Equality compares nullability, constructor, arguments and attributes; hashCode uses the
     * first three.
     */
    final override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AbstractKotlinType) {
            return false
        }
        if (isMarkedNullable() != other.isMarkedNullable()) {
            return false
        }
        if (constructor != other.constructor || arguments != other.arguments) {
            return false
        }
        return TypeEquality.areEqual(attributes, other.attributes)
    }

    final override fun hashCode(): Int {
        val hashCode = cachedHashCode
        if (hashCode != 0) {
            return hashCode
        }
        cachedHashCode = computeHashCode()
        return cachedHashCode
    }


    private fun computeHashCode(): Int {
        if (RecursionChecker.isRecursive(this)) {
            // When RecursionChecker flags this type, the inherited hashCode is used instead of
            // hashing the constructor and arguments.
            return super.hashCode()
        }
        // Example: a constructor hash of 7, an arguments hash of 3 and nullable give (7*31+3)*31+1
        // = 6821.
        var result = constructor.hashCode()
        result = 31 * result + arguments.hashCode()
        result = 31 * result + if (isMarkedNullable()) 1 else 0
        return result
    }
}
