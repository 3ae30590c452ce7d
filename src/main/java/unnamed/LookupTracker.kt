package unnamed

import kotlin.reflect.jvm.internal.impl.incremental.components.Position
import kotlin.reflect.jvm.internal.impl.incremental.components.ScopeKind

/**
 * Tracks lookups of names in scopes, by file and position.
 */
interface LookupTracker {
    fun isEnabled(): Boolean

    fun track(filePath: String, position: Position, scopeFqName: String, scopeKind: ScopeKind, name: String)

    /**
     * Reports itself disabled and discards every tracked lookup.
     */
    object NoOpLookupTracker : LookupTracker {
        override fun isEnabled(): Boolean = false

        override fun track(filePath: String, position: Position, scopeFqName: String, scopeKind: ScopeKind, name: String) {
            // do nothing
        }
    }
}
