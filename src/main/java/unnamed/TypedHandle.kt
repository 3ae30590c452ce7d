package unnamed

import kotlin.jvm.functions.Function0

/**
 * Adds no members; a TypedHandle is simply a Function0 that returns T.
 */
public interface TypedHandle<T> : Function0<T> {
}
