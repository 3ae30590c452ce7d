/*
 * Helpers that view a type's attributes as a ClassDescriptor and test whether it is flagged.
 */
package unnamed

fun AbstractKotlinType.findClassIfFlagged(): ClassDescriptor? =
    (attributes as? ClassDescriptor)?.takeIf { it.isFlagged() }

fun AbstractKotlinType.isFlaggedClass(): Boolean =
    (attributes as? ClassDescriptor)?.isFlagged() ?: false
