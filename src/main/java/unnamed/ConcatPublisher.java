package unnamed;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.flow.Flow;
import com.smaato.sdk.core.flow.FlowPlugins;
import com.smaato.sdk.core.flow.Publisher;
import com.smaato.sdk.core.flow.Subscriber;
import com.smaato.sdk.core.flow.Subscription;
import com.smaato.sdk.core.flow.Subscriptions;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Concatenates a sequence of Publishers into one sequence of values.
 *
 * @param <T> the value type
 */
public class ConcatPublisher<T> extends Flow<T> {

    /**
     * The array of sources.
     */
    public final Publisher<? extends T>[] sources;

    /**
     * Constructs a Flow instance with the specified array of sources.
     *
     * @param sources the array of the sources
     */
    public ConcatPublisher(Publisher<? extends T>[] sources) {
        this.sources = sources;
    }

    @Override
    public void subscribeActual(@NonNull Subscriber<? super T> subscriber) {
        // onSubscribe comes first so downstream can request before any source is subscribed.
        // onComplete then starts the first source, and with an empty array it completes downstream
        // immediately.
        final ConcatSubscriber<T> parent = new ConcatSubscriber<>(subscriber, sources);
        subscriber.onSubscribe(parent);
        parent.onComplete();
    }

    /**
     * Observes each of these Publishers in order and
     * emits their items to downstream as they become available.
     *
     * @param <T> the common value type.
     */
    public static class ConcatSubscriber<T> implements Subscriber<T>, Subscription {

        /**
         * The observer to drain into.
         */
        public final Subscriber<? super T> downstream;

        /**
         * The array of sources.
         */
        public final Publisher<? extends T>[] sources;

        /**
         * Indicate we have been marked for cancellation.
         */
        public volatile boolean cancelled;

        /**
         * The current index of the sources to be subscribed to.
         */
        public volatile int index;

        /**
         * The subscription to the current source.
         */
        public final AtomicReference<Subscription> currentSubscription;

        /**
         * Work-in-progress counter. Only the caller that raises it from zero runs the subscribe
         * loop.
         */
        public final AtomicInteger wip;

        /**
         * Outstanding downstream demand, reduced by one for each item delivered.
         */
        public final AtomicLong requested;

        /**
         * Indicates that the observer has terminated.
         */
        public volatile boolean done;

        public ConcatSubscriber(Subscriber<? super T> actual, Publisher<? extends T>[] sources) {
            this.currentSubscription = new AtomicReference<Subscription>(Subscriptions.EMPTY_SUB);
            this.wip = new AtomicInteger();
            this.requested = new AtomicLong();
            this.downstream = actual;
            this.sources = sources;
        }

        @Override
        public void cancel() {
            Subscriptions.cancel(currentSubscription);
            cancelled = true;
        }

        @Override
        public void onComplete() {
            if (cancelled || done) {
                return;
            }

            // A source that completes synchronously inside subscribe only increments wip and
            // returns here. This avoids recursion; the running loop picks up the next source.
            if (wip.getAndIncrement() != 0) {
                return;
            }

            int missed = 1;
            for (; ; ) {
                int idx = index;
                if (idx == sources.length) {
                    downstream.onComplete();
                    return;
                }

                Publisher<? extends T> flowable = sources[idx];
                flowable.subscribe(this);

                // index advances only after subscribe returns, so a nested onComplete never sees a
                // half-updated index.
                index = ++idx;

                missed = wip.addAndGet(-missed);
                if (missed == 0) {
                    break;
                }
            }
        }

        @Override
        public void onError(@NonNull Throwable t) {
            if (cancelled || done) {
                FlowPlugins.onError(t);
                return;
            }
            downstream.onError(t);
            // Once done is set, later items are dropped and later errors go to FlowPlugins.
            done = true;
        }

        @Override
        public void onNext(@NonNull T t) {
            if (!cancelled && !done) {
                downstream.onNext(t);
                // Remaining demand carries over to the next source. For example, with 10 requested
                // and 3 delivered, the next source receives request(7).
                Subscriptions.produced(requested, 1L);
            }
        }

        @Override
        public void onSubscribe(@NonNull Subscription s) {
            // The previous source's subscription is cancelled unless it is still the EMPTY_SUB
            // placeholder. If the compare-and-set loses, s is neither stored nor requested.
            final Subscription subscription = currentSubscription.get();
            if (Subscriptions.EMPTY_SUB != subscription) {
                subscription.cancel();
            }

            if (currentSubscription.compareAndSet(subscription, s)) {
                long reqAmount = requested.get();
                if (reqAmount > 0) {
                    s.request(reqAmount);
                }
            }
        }

        @Override
        public void request(long n) {
            // Demand is recorded for later sources and also forwarded to the current one. Before
            // any source subscribes, that is the EMPTY_SUB placeholder.
            if (Subscriptions.validate(downstream, n)) {
                Subscriptions.requested(requested, n);
                currentSubscription.get().request(n);
            }
        }
    }
}
