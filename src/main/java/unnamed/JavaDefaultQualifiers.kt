/*
 * Pairs a default nullability qualifier with the applicability types it covers;
 * affectsTypeParameterBasedTypes defaults to true only when the qualifier is NOT_NULL.
 */
package unnamed

import unnamed.NullabilityQualifier.NOT_NULL
import kotlin.reflect.jvm.internal.impl.load.java.AnnotationQualifierApplicabilityType

data class JavaDefaultQualifiers(
    val nullabilityQualifier: NullabilityQualifierWithMigrationStatus,
    val qualifierApplicabilityTypes: Collection<AnnotationQualifierApplicabilityType>,
    val affectsTypeParameterBasedTypes: Boolean = nullabilityQualifier.qualifier == NOT_NULL
) {
    /**
     * True only when both hold; passing false explicitly for a NOT_NULL qualifier makes this
     * false.
     */
    val isNotNullAndAffectsTypes
        get() = nullabilityQualifier.qualifier == NOT_NULL && affectsTypeParameterBasedTypes
}
