/*
 * Pairs an optional nullability qualifier and an optional mutability qualifier with active and
 * locked flags. Empty has neither qualifier and both flags false.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.MutabilityQualifier

class ViewState(
    val primary: NullabilityQualifier?,
    val secondary: MutabilityQualifier?,
    val isActive: Boolean,
    val isLocked: Boolean = false
) {
    companion object {
        val Empty = ViewState(null, null, false)
    }
}
