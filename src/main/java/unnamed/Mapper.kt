package unnamed

import kotlin.jvm.functions.Function1

/**
 * Marks a Function1 from P to R that is used as a mapper.
 */
interface Mapper<P, R> : Function1<P, R>
