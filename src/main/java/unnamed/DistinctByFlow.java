/*
 * Drops each upstream item whose mapper key equals the key of the item just before it, and passes
 * the rest on unchanged. Subscribing wraps the downstream subscriber in DistinctBySubscriber and
 * hands that wrapper to the upstream publisher. onSubscribe, onError and onComplete go straight
 * through, so only onNext is filtered.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.flow.Exceptions;
import com.smaato.sdk.core.flow.Flow;
import com.smaato.sdk.core.flow.Function1;
import com.smaato.sdk.core.flow.Publisher;
import com.smaato.sdk.core.flow.Subscriber;
import com.smaato.sdk.core.flow.Subscription;

public class DistinctByFlow<T, K> extends Flow<T> {

    public final Publisher<T> upstream;
    public final Function1<? super T, K> mapper;

    public DistinctByFlow(Publisher<T> upstream, Function1<? super T, K> mapper) {
        this.upstream = upstream;
        this.mapper = mapper;
    }

    @Override
    public void subscribeActual(@NonNull Subscriber<? super T> subscriber) {
        upstream.subscribe(new DistinctBySubscriber<>(subscriber, mapper));
    }

    public static class DistinctBySubscriber<T, K> implements Subscriber<T> {
        public final Subscriber<? super T> downstream;
        public final @NonNull Function1<? super T, K> mapper;

        /**
         * Holds the key of the most recent item and is updated even when that item was dropped, so
         * each item is compared with its immediate predecessor. For example, keys A, A, B, A emit
         * the first, third and fourth items.
         */
        public volatile K lastValue;

        /**
         * Separates "no item seen yet" from "last key was null", since lastValue alone starts as
         * null either way.
         */
        private volatile boolean hasValue;

        public DistinctBySubscriber(Subscriber<? super T> downstream,
                              @NonNull Function1<? super T, K> mapper) {
            this.downstream = downstream;
            this.mapper = mapper;
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void onError(@NonNull Throwable t) {
            downstream.onError(t);
        }

        @Override
        public void onNext(@NonNull T t) {

            final K mapped;

            // If the mapper throws, the error goes downstream after Exceptions.throwIfFatal has
            // seen it. The item is then neither emitted nor recorded as the last key.
            try {
                mapped = mapper.apply(t);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                downstream.onError(e);
                return;
            }

            // Keys are compared with equals, so equal but distinct key objects count as the same
            // key. The first item always passes, whatever its key.
            if (!hasValue || !(mapped == null ? lastValue == null : mapped.equals(lastValue))) {
                downstream.onNext(t);
            }
            lastValue = mapped;
            hasValue = true;
        }

        @Override
        public void onSubscribe(@NonNull Subscription s) {
            downstream.onSubscribe(s);
        }
    }
}
