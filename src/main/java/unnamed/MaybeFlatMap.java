/*
 * Offers shortcuts for flat-mapping a value that is known at subscribe time into a Publisher.
 * flatMapSource builds a Flowable that applies the mapper when it is subscribed, and
 * tryScalarFlatMap lets a caller skip the general path when its source is a Callable. In both, a
 * mapped Publisher that is also a Callable is read directly, and its single value is sent through
 * a ScalarSubscription, so no inner subscription is made. A null value from a Callable means an
 * empty stream that just completes.
 */
package unnamed;

import io.reactivex.Flowable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.subscriptions.EmptySubscription;
import io.reactivex.internal.subscriptions.ScalarSubscription;
import io.reactivex.plugins.RxJavaPlugins;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

import java.util.concurrent.Callable;

public final class MaybeFlatMap {
    public static
    <T, U> Flowable<U> flatMapSource(T value, Function<? super T, ? extends Publisher<? extends U>> mapper) {
        return RxJavaPlugins.onAssembly(new ScalarFlatMapSource<>(value, mapper));
    }

    /**
     * When source is not a Callable it does nothing and returns false, and the caller must then
     * subscribe the usual way. It returns true whenever it has handled the subscriber itself,
     * including when it signals an error or completion.
     */
    public static <T, R> boolean tryScalarFlatMap(Publisher<T> source,
                                                  Subscriber<? super R> observer,
                                                  Function<? super T, ? extends Publisher<? extends R>> mapper) {
        if (source instanceof Callable) {
            T t;

            try {
                t = ((Callable<T>)source).call();
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                EmptySubscription.error(ex, observer);
                return true;
            }

            // A null from the Callable source counts as empty: the subscriber just completes, and
            // the mapper is never called.
            if (t == null) {
                EmptySubscription.complete(observer);
                return true;
            }

            Publisher<? extends R> r;

            try {
                r = mapper.apply(t);

                ObjectHelper.requireNonNull(r, "The mapper returned a null Publisher");
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                EmptySubscription.error(ex, observer);
                return true;
            }

            if (r instanceof Callable) {
                R u;

                try {
                    u = ((Callable<R>)r).call();
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    EmptySubscription.error(ex, observer);
                    return true;
                }

                if (u == null) {
                    EmptySubscription.complete(observer);
                    return true;
                }
                // ScalarSubscription delivers u once it is requested and then completes.
                observer.onSubscribe(new ScalarSubscription<>(observer, u));
            } else {
                r.subscribe(observer);
            }
            return true;
        }
        return false;
    }

    public static final class ScalarFlatMapSource<T, R> extends Flowable<R> {
        public final T value;

        public final Function<? super T, ? extends Publisher<? extends R>> mapper;

        public ScalarFlatMapSource(T value, Function<? super T, ? extends Publisher<? extends R>> mapper) {
            this.value = value;
            this.mapper = mapper;
        }

        @Override
        public void subscribeActual(Subscriber<? super R> s) {
            Publisher<? extends R> p;
            try {
                // The mapper runs again for each subscriber, so it is called once per
                // subscription.
                p = mapper.apply(value);
                ObjectHelper.requireNonNull(p, "The mapper returned a null Publisher");
            } catch (Throwable ex) {
                EmptySubscription.error(ex, s);
                return;
            }

            if (p instanceof Callable) {
                R v;
                try {
                    v = ((Callable<R>)p).call();
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    EmptySubscription.error(ex, s);
                    return;
                }
                if (v == null) {
                    EmptySubscription.complete(s);
                } else {
                    s.onSubscribe(new ScalarSubscription<>(s, v));
                }
            } else {
                p.subscribe(s);
            }
        }
    }
}
