/*
 * Pairs a NullabilityQualifier with a warning-only flag that defaults to false; equality compares
 * both.
 */
package unnamed

data class NullabilityQualifierWithMigrationStatus(
    val qualifier: NullabilityQualifier,
    val isForWarningOnly: Boolean = false
)
