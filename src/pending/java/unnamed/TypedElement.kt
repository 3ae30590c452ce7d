package unnamed

/**
 * An element that has a type.
 */
interface TypedElement : WordSource {

    /**
     * Implementations supply the element's type and report nullability through isNullable.
     */
    val type: CategoryGroup

    fun isNullable(): Boolean
}
