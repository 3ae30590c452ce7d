/*
 * Lists three nullability qualifiers: nullable, not-null and forced flexibility.
 */
package unnamed

enum class NullabilityQualifier {
  NULLABLE, NOT_NULL, FORCE_FLEXIBILITY
}
