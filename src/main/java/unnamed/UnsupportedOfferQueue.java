/*
 * QueueSubscription base whose offer always throws UnsupportedOperationException; subclasses
 * supply the remaining queue methods and can use the inherited AtomicInteger value.
 */
package unnamed;

import io.reactivex.internal.fuseable.QueueSubscription;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class UnsupportedOfferQueue<T> extends AtomicInteger implements QueueSubscription<T> {
    @Override

    public final boolean offer(T value) {
        throw new UnsupportedOperationException("Should not be called");
    }
}
