/*
 * Wraps one element in an immutable single-element set from Collections.
 */
package unnamed

import java.util.Collections

public fun <T> singletonSet(element: T): Set<T> = Collections.singleton(element)
