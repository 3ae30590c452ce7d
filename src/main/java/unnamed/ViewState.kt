package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.MutabilityQualifier as ScreenSort

class ViewState(
    val primary: ScreenFilter?,
    val secondary: ScreenSort?,
    val isActive: Boolean,
    val isLocked: Boolean = false
) {
    companion object {
        /**
         * Shared instance with no filter, no sort and inactive.
         */
        val Empty = ViewState(null, null, false)
    }
}
