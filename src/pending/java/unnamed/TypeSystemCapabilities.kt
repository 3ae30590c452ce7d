/*
 * Declares type-system queries over type and constructor markers on top of TypeSystemContext.
 * These cover classifier, declaration and type-parameter lookups, nullability changes, subtype
 * tests against a qualified name, denotability, intersection checks and type capture. Only
 * lowerIfFlexible has a default body.
 */
package unnamed

interface TypeSystemCapabilities : TypeSystemContext {
    fun getClassifierOf(typeConstructor: TypeConstructorMarker): Payload?

    fun getDeclarationOf(typeConstructor: TypeConstructorMarker): Payload?

    fun captureType(typeKind: TypeKind): KotlinTypeMarker

    fun getTypeParameterOf(typeConstructor: TypeConstructorMarker): TypeParameterMarker?

    fun makeNotNullable(type: KotlinTypeMarker): KotlinTypeMarker

    fun isSubtype(type: KotlinTypeMarker, fqName: FqName): Boolean

    fun isDenotable(typeConstructor: TypeConstructorMarker): Boolean

    fun getTypeKind(typeConstructor: TypeConstructorMarker): TypeKind

    fun makeNullable(type: KotlinTypeMarker): KotlinTypeMarker

    fun isIntersection(typeConstructor: TypeConstructorMarker): Boolean

    /**
     * Gives the lower bound, approximated to primitive, when asFlexibleType returns a flexible
     * type; when it returns null, the receiver is returned unchanged.
     */
    fun lowerIfFlexible(receiver: KotlinTypeMarker): KotlinTypeMarker {
        return asFlexibleType(receiver)
            ?.lowerBound(shouldApproximateToPrimitive = true)
            ?: receiver
    }
}
