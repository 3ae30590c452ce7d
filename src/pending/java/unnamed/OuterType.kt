package unnamed

/**
 * Chain of enclosing types; outer is null at the outermost level.
 */
class OuterType(
    val type: AbstractKotlinType,
    val outer: OuterType?
)
