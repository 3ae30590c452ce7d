package unnamed

/**
 * Describes something whose Kotlin type can be read directly.
 */
interface TypeProvider : BaseDescriptor {
    fun getType(): AbstractKotlinType
}
