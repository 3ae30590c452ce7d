package unnamed

/**
 * A function that takes two parameters of types [P1] and [P2].
 */
public interface Function2<in P1, in P2, out R> : Function<R> {
    /**
     * As an operator, instances can be called directly as f(p1, p2).
     */
    public operator fun invoke(p1: P1, p2: P2): R
}
