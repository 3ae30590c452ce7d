package unnamed

/**
 * Adds no members; a TypedHandle is simply a ZeroArgFunction that returns T.
 */
public interface TypedHandle<T> : ZeroArgFunction<T> {
}
