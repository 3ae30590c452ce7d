/*
 * Captures the projected type arguments of a type. Each non-invariant argument becomes a captured
 * type built from status, the argument and its parameter, and invariant arguments pass through
 * unchanged. Null comes back when the argument count differs from the constructor's parameter
 * count, or when every argument is invariant. A substitutor over the new arguments then gives each
 * captured type its supertypes. substituteType rebuilds the type with its own annotations,
 * constructor and nullability.
 */
package unnamed

fun substituteArguments(sourceType: SourceType, status: Status): List<TypeArgument>? {
    if (sourceType.getArguments().size != sourceType.getConstructor().getParameters().size) {
        return null
    }

    val arguments: List<TypeArgument> = sourceType.getArguments()
    if (arguments.all { it.getProjectionKind() == Variance.INVARIANT }) {
        return null
    }

    val parameters: List<TypeParameterDescriptor> = sourceType.getConstructor().getParameters()
    val newArguments: MutableList<TypeArgument> = ArrayList(arguments.size)
    for ((argument, parameter) in arguments.zip(parameters)) {
        newArguments.add(if (argument.getProjectionKind() == Variance.INVARIANT) {
            argument
        } else CapturedTypes.create(CapturedType(
                status,
                if (!argument.isStarProjection() && argument.getProjectionKind() == Variance.IN_VARIANCE) {
                    argument.getType().toSourceType()
                } else null,
                argument,
                parameter))
        )
    }

    // Built from the new arguments, so a bound that mentions a parameter, such as T :
    // Comparable<T>, refers to its captured version. Every argument must already be created at
    // this point.
    val substitutor: TypeSubstitutor = TypeConstructorSubstitution.create(sourceType.getConstructor(), newArguments).buildSubstitutor()
    for (i in arguments.indices) {
        val argument = arguments.get(i)
        val newArgument = newArguments.get(i)
        if (argument.getProjectionKind() == Variance.INVARIANT) {
            continue
        }
        val newBounds: MutableList<SourceType> = ArrayList()
        // Each upper bound of the parameter is substituted, then approximated, and becomes a
        // supertype of the captured type.
        for (bound in parameters.get(i).upperBounds) {
            newBounds.add(Approximator.getInstance().approximate(substitutor.substitute(bound, Variance.INVARIANT).toSourceType()))
        }
        // A non-star out-projection also adds its projected type as a supertype.
        if (!argument.isStarProjection() && argument.projectionKind == Variance.OUT_VARIANCE) {
            newBounds.add(Approximator.getInstance().approximate(argument.getType().toSourceType()))
        }

        (newArgument.getType() as CapturedType).constructor.addSupertypes(newBounds)
    }
    return newArguments
}

fun substituteType(sourceType: ConcreteType, status: Status): ConcreteType? {
    val substitutedArguments = substituteArguments(sourceType, status)
    // Null propagates when the arguments are mismatched or all invariant.
    return if (substitutedArguments == null) null else buildSubstitutedType(sourceType, substitutedArguments)
}

fun buildSubstitutedType(sourceType: SourceType, arguments: List<TypeArgument>): ConcreteType {
    return TypeFactory.simpleType(sourceType.getAnnotations(), sourceType.getConstructor(), arguments, sourceType.isMarkedNullable())
}
