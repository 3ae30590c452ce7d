/*
 * Adds to StateSource a single yes-or-no query, isEnabled.
 */
package unnamed

interface FlagProvider : StateSource {
    fun isEnabled(): Boolean
}
