package unnamed;

import org.reactivestreams.Subscription;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the R8-renamed RxJava 2 BasicQueueSubscription: a subscription that holds the
 * requested amount and can be polled as a queue; a is its requestFusion.
 */
public abstract class fc3<T> extends AtomicLong implements Subscription {
    public abstract int a(int mode);

    public abstract T poll();

    public abstract boolean isEmpty();

    public abstract void clear();
}
