/*
 * Exposes whether a handle is active and the JobList it carries.
 */
package unnamed

internal interface ActiveJobHandle {
    val isActive: Boolean
    val job: JobList
}
