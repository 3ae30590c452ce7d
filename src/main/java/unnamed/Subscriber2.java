/*
 * Callbacks for a Reactive Streams Subscription: its items, an error, and completion.
 */
package unnamed;

import org.reactivestreams.Subscription;

public interface Subscriber2<T>
{
    void onSubscribe(Subscription subscription);
    void onNext(T item);
    void onError(Throwable throwable);
    void onComplete();
}
