package unnamed;

import org.reactivestreams.Subscription;

/**
 * Stand-in for the R8-renamed Reactive Streams Subscriber that ObservableFromIterable emits to,
 * whose onSubscribe is named b.
 */
public interface by5<T> {
    void b(Subscription subscription);

    void onNext(T t);

    void onError(Throwable t);

    void onComplete();
}
