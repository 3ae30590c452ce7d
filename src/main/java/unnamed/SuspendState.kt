/*
 * Enumerates three states: COROUTINE_SUSPENDED, UNDECIDED and RESUMED.
 */
package unnamed

public enum class SuspendState {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED,
}
