/*
 * Maps each item of an upstream publisher through a function before passing it on. Subscribing
 * wraps the downstream subscriber in a MappingSubscriber, which acts both as the upstream's
 * subscriber and as the downstream's subscription. Demand flows up through request, and items flow
 * down through onNext. The cancelled and completed flags are read by every signal method and stop
 * delivery once the stream is cancelled or has ended.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.flow.Exceptions;
import com.smaato.sdk.core.flow.Flow;
import com.smaato.sdk.core.flow.FlowPlugins;
import com.smaato.sdk.core.flow.Function1;
import com.smaato.sdk.core.flow.Publisher;
import com.smaato.sdk.core.flow.Subscriber;
import com.smaato.sdk.core.flow.Subscription;
import com.smaato.sdk.core.flow.Subscriptions;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public class MappingFlow<T, U> extends Flow<U> {

    public final Publisher<T> source;
    public final Function1<? super T, ? extends U> mapper;

    public MappingFlow(
            final Publisher<T> source,
            final Function1<? super T, ? extends U> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public void subscribeActual(@NonNull Subscriber<? super U> subscriber) {
        this.source.subscribe(new MappingSubscriber<>(subscriber, mapper));
    }

    public static class MappingSubscriber<T, U> implements Subscriber<T>, Subscription {
        public final Subscriber<? super U> downstream;
        public final Function1<? super T, ? extends U> mapper;

        /**
         * Set once in onSubscribe. request reads it, which works because downstream only receives
         * this object after setOnce succeeds.
         */
        public final AtomicReference<Subscription> upstream = new AtomicReference<>();
        public final AtomicLong requested = new AtomicLong();

        public volatile boolean cancelled;
        public volatile boolean completed;

        public MappingSubscriber(final Subscriber<? super U> downstream, final Function1<? super T, ? extends U> mapper) {
            this.downstream = downstream;
            this.mapper = mapper;
        }

        @Override
        public void cancel() {
            Subscriptions.cancel(upstream);
            cancelled = true;
        }

        @Override
        public void onComplete() {
            if (!cancelled && !completed) {
                downstream.onComplete();
                completed = true;
            }
        }

        @Override
        public void onError(@NonNull Throwable t) {
            // A second terminal signal, or one that arrives after cancel, goes to the global error
            // hook instead of downstream.
            if (cancelled || completed) {
                FlowPlugins.onError(t);
                return;
            }
            downstream.onError(t);
            completed = true;
        }

        @Override
        public void onNext(@NonNull T t) {
            if (cancelled || completed) {
                return;
            }
            final U mapped;
            try {
                mapped = mapper.apply(t);
            } catch (Throwable e) {
                // Fatal errors are rethrown. Any other mapper failure cancels upstream, skips the
                // item and ends the stream with that error.
                Exceptions.throwIfFatal(e);
                Subscriptions.cancel(upstream);
                downstream.onError(e);
                return;
            }
            downstream.onNext(mapped);
            // Each delivered item lowers the outstanding demand by one.
            Subscriptions.produced(requested, 1);
        }

        @Override
        public void onSubscribe(@NonNull Subscription s) {
            // Only the first subscription is kept, and downstream gets this wrapper rather than
            // the raw upstream.
            if (Subscriptions.setOnce(upstream, s)) {
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void request(long n) {
            if (Subscriptions.validate(downstream, n)) {
                Subscriptions.requested(requested, n);
                upstream.get().request(n);
            }
        }
    }
}
