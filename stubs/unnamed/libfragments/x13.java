package unnamed;

/**
 * Stand-in for the R8-renamed RxJava 2 ConditionalSubscriber: e is its tryOnNext, true when the
 * item was taken and counts against the request.
 */
public interface x13<T> extends by5<T> {
    boolean e(T t);
}
