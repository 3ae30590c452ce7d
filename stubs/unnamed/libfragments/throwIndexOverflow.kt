package unnamed

/**
 * Stand-in for kotlin-stdlib's internal throwIndexOverflow, which code outside the stdlib cannot
 * call: an index counter that has wrapped past Int.MAX_VALUE ends the iteration with an error.
 */
internal fun throwIndexOverflow(): Nothing = throw ArithmeticException("Index overflow has happened.")
