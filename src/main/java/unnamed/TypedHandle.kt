package unnamed

import kotlin.jvm.functions.Function0 as ZeroArgFunction

/**
 * Adds no members; a TypedHandle is simply a ZeroArgFunction that returns T.
 */
public interface TypedHandle<T> : ZeroArgFunction<T> {
}
