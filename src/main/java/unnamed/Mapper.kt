package unnamed

import kotlin.jvm.functions.Function1 as UnaryFunction

/**
 * Marks a UnaryFunction from P to R that is used as a mapper.
 */
interface Mapper<P, R> : UnaryFunction<P, R>
