/*
 * Buffers up to bufferSize values in a concurrent queue and pushes each new value to the current
 * subscribers. Each new subscriber first gets the buffer replayed and is then added to the
 * subscriber list. Terminal signals go to every current subscriber, clear the list and set done,
 * after which onNext, onComplete and onError do nothing. Subscribers that arrive later receive the
 * buffered values followed by the stored error or completion. ReplaySubscription objects only
 * forward calls to their downstream.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.flow.Exceptions;
import com.smaato.sdk.core.flow.FlowPlugins;
import com.smaato.sdk.core.flow.Subject;
import com.smaato.sdk.core.flow.Subscriber;
import com.smaato.sdk.core.flow.Subscription;
import com.smaato.sdk.core.flow.Subscriptions;
import com.smaato.sdk.core.util.Optional;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * A Subject that buffers values up to a certain limit and can replay them to individual Subscribers.
 *
 * @param <T> the input and output value type
 */
public class ReplaySubject<T> extends Subject<T> {

    /**
     * The current subscribers.
     */
    public Queue<ReplaySubscription<? super T>> subscribers;

    /**
     * The buffer queue.
     */
    public final Queue<T> buffer;

    /**
     * The maximum number of items in the queue.
     */
    public final int bufferSize;

    /**
     * The last value if an Observer wants only the latest.
     */
    public volatile T lastValue;

    /**
     * Whether the subject has terminated.
     */
    public volatile boolean done;

    /**
     * The last error if there is any.
     */
    public volatile Throwable error;

    /**
     * Constructor.
     *
     * @param bufferSize the maximum number of items to keep.
     */
    public ReplaySubject(int bufferSize) {
        // Concurrent queues let iteration proceed while other threads add or remove entries,
        // without ConcurrentModificationException.
        this.subscribers = new ConcurrentLinkedQueue<>();
        this.buffer = new ConcurrentLinkedQueue<>();
        this.bufferSize = bufferSize;
    }

    @NonNull
    @Override
    public Optional<T> lastValue() {
        return Optional.of(lastValue);
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }

        for (ReplaySubscription<? super T> subscription : subscribers) {
            subscription.complete();
        }

        subscribers.clear();
        done = true;
    }

    @Override
    public void onError(@NonNull Throwable t) {
        if (done) {
            return;
        }

        // Only the first error is kept. Another error that arrives before done is set goes to
        // FlowPlugins instead.
        if (error != null) {
            FlowPlugins.onError(t);
            return;
        }

        error = t;
        for (ReplaySubscription<? super T> subscription : subscribers) {
            subscription.error(t);
        }

        subscribers.clear();

        done = true;
    }

    @Override
    public void onNext(@NonNull T value) {
        if (done) {
            return;
        }
        boolean offered;
        try {
            // When the buffer is full the oldest value is dropped first. With bufferSize 2 and
            // values a, b, c, the buffer ends as b, c.
            if (buffer.size() >= bufferSize) {
                buffer.remove();
            }

            offered = buffer.offer(value);
        } catch (Throwable throwable) {
            Exceptions.throwIfFatal(throwable);
            // A failure while buffering ends the subject with that error.
            onError(throwable);
            return;
        }
        if (offered) {
            for (ReplaySubscription<? super T> observer : subscribers) {
                // lastValue changes only while this loop runs, that is, only when at least one
                // subscriber is present.
                lastValue = value;
                observer.next(value);
            }
        }
    }

    @Override
    public void subscribeActual(@NonNull Subscriber<? super T> observer) {
        final ReplaySubscription<T> subscription = new ReplaySubscription<>(observer);
        // onSubscribe comes before replay, so the subscriber holds its subscription before any
        // value arrives.
        observer.onSubscribe(subscription);
        try {
            for (T item : buffer) {
                subscription.next(item);
            }

            // A terminated subject replays the buffer and then the stored outcome, and the
            // subscriber is never added to the list.
            if (done) {
                if (error != null) {
                    subscription.error(error);
                } else {
                    subscription.complete();
                }
                return;
            }

            subscribers.add(subscription);
        } catch (Throwable throwable) {
            Exceptions.throwIfFatal(throwable);
            // A failure during replay is reported only to this subscriber; the subject itself
            // keeps running.
            observer.onError(throwable);
        }
    }

    public static class ReplaySubscription<T> implements Subscription {

        public final Subscriber<? super T> downstream;

        public ReplaySubscription(Subscriber<? super T> downstream) {
            this.downstream = downstream;
        }

        public void complete() {
            downstream.onComplete();
        }

        public void error(@NonNull Throwable throwable) {
            downstream.onError(throwable);
        }

        public void next(@NonNull T value) {
            downstream.onNext(value);
        }

        @Override
        public void request(long n) {
            Subscriptions.validate(downstream, n);
        }

        @Override
        public void cancel() {
        }
    }
}
