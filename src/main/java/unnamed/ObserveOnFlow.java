/*
 * Re-delivers an upstream publisher's signals to a subscriber from tasks run on a given executor.
 * subscribeActual wraps each subscriber in an ObserveOnSubscriber. That subscriber queues incoming
 * items, records the terminal signal, and schedules a drain on the executor for each of them. The
 * drain emits queued items up to the requested amount and, once the queue is empty, the terminal
 * signal. Requests travel the other way, from downstream straight to the upstream subscription
 * captured in onSubscribe.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.flow.Flow;
import com.smaato.sdk.core.flow.Publisher;
import com.smaato.sdk.core.flow.Subscriber;
import com.smaato.sdk.core.flow.Subscription;
import com.smaato.sdk.core.flow.Subscriptions;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A {@link Flow} which delivers signals on a {@link Executor}.
 *
 * @param <T> the value type received by the flow
 */
public class ObserveOnFlow<T> extends Flow<T> {

    public final Publisher<T> publisher;
    public final Executor executor;

    public ObserveOnFlow(Publisher<T> publisher, Executor executor) {
        this.publisher = publisher;
        this.executor = executor;
    }

    @Override
    public void subscribeActual(@NonNull Subscriber<? super T> subscriber) {
        publisher.subscribe(new ObserveOnSubscriber<>(subscriber, executor));
    }

    public static class ObserveOnSubscriber<T> implements Subscriber<T>, Subscription {

        public final Subscriber<? super T> downstream;
        public final Executor executor;

        public final AtomicReference<Subscription> subscription;
        public final Queue<T> queue;

        /**
         * Counts drain requests. Only the caller that moves it up from 0 runs the drain loop;
         * later callers just raise the count.
         */
        public final AtomicInteger wip;

        public final AtomicLong requested;
        /**
         * Counts the terminal signals received. Only the first one schedules a drain. drain
         * delivers the terminal signal only while this is exactly 1, then lowers it to 0 so the
         * signal goes out once.
         */
        public final AtomicInteger terminated;

        public volatile Throwable error;

        public ObserveOnSubscriber(Subscriber<? super T> downstream, Executor executor) {
            this.subscription = new AtomicReference<>();
            this.downstream = downstream;
            this.executor = executor;
            this.queue = new ConcurrentLinkedQueue<>();
            this.wip = new AtomicInteger();
            this.requested = new AtomicLong();
            this.terminated = new AtomicInteger();
        }

        private void drain() {
            if (wip.getAndIncrement() != 0) {
                return;
            }
            int missed = 1;

            do {
                long emitted = 0;
                long requestCount = requested.get();

                synchronized (queue) {
                    while (emitted != requestCount && !queue.isEmpty()) {
                        downstream.onNext(queue.poll());
                        emitted += 1;
                    }

                    if (terminated.get() == 1 && queue.isEmpty()) {
                        if (terminated.decrementAndGet() == 0) {
                            if (error != null) {
                                downstream.onError(error);
                            } else {
                                downstream.onComplete();
                            }
                        }
                    }
                }
                // Example: if two more drains are scheduled during a pass, wip goes from 1 to 3.
                // Subtracting 1 leaves 2, so the loop runs again; subtracting 2 then reaches 0 and
                // the loop exits. Work signalled during a pass thus gets its own pass.
                missed = wip.addAndGet(-missed);
            } while (missed != 0);
        }

        public final void schedule() {
            executor.execute(this::drain);
        }

        @Override
        public void cancel() {
            Subscriptions.cancel(subscription);
        }

        @Override
        public void onComplete() {
            if (terminated.getAndIncrement() == 0) {
                schedule();
            }
        }

        @Override
        public void onError(@NonNull Throwable t) {
            // Only an error arriving before any terminal signal is stored, so a late error cannot
            // replace the one drain will report.
            if (terminated.get() == 0) {
                this.error = t;
            }
            if (terminated.getAndIncrement() == 0) {
                schedule();
            }
        }

        @Override
        public void onNext(@NonNull T item) {
            if (queue.offer(item)) {
                schedule();
            }
        }

        @Override
        public void onSubscribe(@NonNull Subscription subscription) {
            if (Subscriptions.setOnce(this.subscription, subscription)) {
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void request(long n) {
            if(Subscriptions.validate(downstream, n)) {
                Subscriptions.requested(requested, n);
                // Precondition: onSubscribe must already have stored the upstream subscription,
                // since it is read here without a null check.
                subscription.get().request(n);
            }
        }
    }
}
