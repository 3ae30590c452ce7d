package unnamed

/**
 * Stand-in for kotlin-reflect's internal Caller.arity extension, which code outside kotlin-reflect
 * cannot read: the number of arguments that a call takes, one for each parameter type.
 */
internal val ReflectiveCallable<*>.arity: Int
    get() = parameterTypes.size
