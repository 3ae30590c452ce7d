package unnamed

import unnamed.ScreenFilter.NOT_NULL
import kotlin.reflect.jvm.internal.impl.load.java.AnnotationQualifierApplicabilityType as QualifierApplicabilityType

data class JavaDefaultQualifiers(
    val nullabilityQualifier: NullabilityQualifierWithMigrationStatus,
    val qualifierApplicabilityTypes: Collection<QualifierApplicabilityType>,
    val affectsTypeParameterBasedTypes: Boolean = nullabilityQualifier.qualifier == NOT_NULL
) {
    /**
     * Both must hold, so an explicit true flag alongside a non-NOT_NULL qualifier still yields
     * false.
     */
    val isNotNullAndAffectsTypes
        get() = nullabilityQualifier.qualifier == NOT_NULL && affectsTypeParameterBasedTypes
}
