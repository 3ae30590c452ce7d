/*
 * Wraps a publisher so that each subscriber gets its own subscription to the source. The buffer,
 * the done flag and the error are shared by all such subscriptions of one flow. Each
 * ReplaySubscriber first passes the subscription on, then replays the buffered items, then replays
 * any stored terminal event. Live items are buffered before they are forwarded. Once any source
 * subscription ends, later items and terminal events from every subscription are dropped.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.flow.Exceptions;
import com.smaato.sdk.core.flow.Flow;
import com.smaato.sdk.core.flow.Publisher;
import com.smaato.sdk.core.flow.Subscriber;
import com.smaato.sdk.core.flow.Subscription;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * A Flow implementation that keeps up to {@code capacity} of the latest items, dropping the
 * oldest one when full, and replays them in the order received to every new subscriber,
 * followed by the terminal event if the source has already finished.
 *
 * @param <T> the value type
 */
public class ReplayFlow<T> extends Flow<T> {
    public final Publisher<T> source;
    public final Queue<T> buffer;
    public volatile boolean done;
    public volatile Throwable error;
    /**
     * This is the most items kept. With capacity 2 and items a, b, c arriving, the oldest is
     * evicted before each add, so the buffer ends as b, c.
     */
    public final long capacity;

    public ReplayFlow(Publisher<T> source, long capacity) {
        this.source = source;
        this.capacity = capacity;
        this.buffer = new ConcurrentLinkedQueue<>();
    }

    @Override
    public void subscribeActual(@NonNull Subscriber<? super T> subscriber) {
        source.subscribe(new ReplaySubscriber(subscriber));
    }

    public class ReplaySubscriber implements Subscriber<T> {
        public final Subscriber<? super T> downstream;

        public ReplaySubscriber(Subscriber<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(@NonNull final Subscription s) {
            downstream.onSubscribe(s);

            for (T value : buffer) {
                downstream.onNext(value);
            }

            if (done) {
                if (error != null) {
                    downstream.onError(error);
                } else {
                    downstream.onComplete();
                }
            }
        }

        @Override
        public void onNext(@NonNull T t) {
            if (done) {
                return;
            }
            boolean added;
            try {
                if (buffer.size() >= capacity) {
                    buffer.remove();
                }
                added = buffer.offer(t);
            } catch (Throwable throwable) {
                Exceptions.throwIfFatal(throwable);
                downstream.onError(throwable);
                return;
            }
            if (added) {
                downstream.onNext(t);
            }
        }

        @Override
        public void onError(@NonNull Throwable t) {
            if (done) {
                return;
            }
            // The error is forwarded before it is stored and done is set, so a subscriber that
            // arrives in between gets no terminal event replayed.
            downstream.onError(t);
            error = t;
            done = true;
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            downstream.onComplete();
            done = true;
        }
    }
}
