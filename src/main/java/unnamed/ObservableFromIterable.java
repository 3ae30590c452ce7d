/*
 * Emits the values of an Iterable to a Reactive Streams subscriber with backpressure, using one
 * Iterator per subscription. subscribeActual obtains the iterator, and subscribeIterator checks
 * hasNext once before any iterator subscription exists, so a failing or empty iterator ends the
 * subscriber at once. Otherwise a subscription object drives emission from request(): an unbounded
 * request runs fastPath, and a bounded one runs slowPath, which tracks outstanding demand in the
 * subscription's inherited atomic counter. The subscription also serves as a synchronous fused
 * queue whose poll pulls straight from the iterator.
 */
package unnamed;

import org.reactivestreams.Subscriber;

import java.util.Iterator;

import io.reactivex.Flowable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.fuseable.ConditionalSubscriber;
import io.reactivex.internal.subscriptions.BasicQueueSubscription;
import io.reactivex.internal.subscriptions.EmptySubscription;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.BackpressureHelper;

/**
 * Converts an Iterable sequence into a source of items.
 *
 * @param <T> the value type
 */
public final class ObservableFromIterable<T> extends Flowable<T> {
    /**
     * Each subscribeActual call asks this for a new iterator, so every subscriber walks the
     * Iterable from its start.
     */
    public final Iterable<? extends T> source;

    public ObservableFromIterable(Iterable<? extends T> source) {
        this.source = source;
    }

    /**
     * Consume the given Iterator until either completion, cancellation or error occurs.
     *
     * @param observer the consumer of values
     * @param it the iterator to consume
     * @param <T> the value type
     */
    public static <T> void subscribeIterator(Subscriber<? super T> observer, Iterator<? extends T> it) {
        boolean b;
        // Fatal errors are rethrown by throwIfFatal; any other failure of the first hasNext goes
        // to the observer through EmptySubscription.error.
        try {
            b = it.hasNext();
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            EmptySubscription.error(e, observer);
            return;
        }
        // An empty iterator takes the EmptySubscription.complete path and returns without calling
        // observer.onSubscribe.
        if (!b) {
            EmptySubscription.complete(observer);
            return;
        }

        // The ConditionalSubscriber variant counts only the items that its subscriber's tryOnNext(v)
        // accepts.
        if (observer instanceof ConditionalSubscriber) {
            observer.onSubscribe(new ConditionalIteratorSubscription<T>((ConditionalSubscriber<? super T>)observer, it));
        } else {
            observer.onSubscribe(new IteratorSubscription<T>(observer, it));
        }
    }

    /**
     * An exception from source.iterator() ends this subscriber with an error, handled the same way
     * as a failing first hasNext.
     */
    @Override
    public void subscribeActual(Subscriber<? super T> observer) {
        Iterator<? extends T> it;

        try {
            it = source.iterator();
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            EmptySubscription.error(e, observer);
            return;
        }

        subscribeIterator(observer, it);
    }

    /**
     * Holds the iterator and the cancel flag for both subscription kinds, routes request() to the
     * subclass emission loops, and implements the queue methods used when the downstream fuses
     * synchronously.
     */
    public abstract static class BaseIteratorSubscription<T> extends BasicQueueSubscription<T> {

        /**
         * Set to null by clear(), after which poll returns null and isEmpty returns true.
         */
        public Iterator<? extends T> iterator;

        /**
         * subscribeIterator already saw hasNext() return true before creating this subscription,
         * so the first poll relies on that result instead of asking again; every later poll calls
         * hasNext().
         */
        public boolean firstDone;

        /**
         * Volatile so that a cancel() from another thread is seen by a running loop; the loops
         * check it after each iterator or subscriber call and then return without further signals.
         */
        public volatile boolean cancelled;

        public BaseIteratorSubscription(Iterator<? extends T> it) {
            this.iterator = it;
        }

        @Override
        public final void cancel() {
            cancelled = true;
        }

        @Override
        public final void request(long n) {
            // Only the caller whose BackpressureHelper.add result is zero enters an emission loop. Other requests
            // are picked up because slowPath re-reads get().
            if (SubscriptionHelper.validate(n)) {
                if (BackpressureHelper.add(this, n) == 0) {
                    if (n == Long.MAX_VALUE) {
                        fastPath();
                    } else {
                        slowPath(n);
                    }
                }
            }
        }

        /**
         * Grants at most synchronous fusion: with the RxJava mode bits, a request for ANY (3) or
         * SYNC (1) returns 1, while ASYNC (2) returns 0, meaning no fusion. When fused, the
         * downstream pulls values with poll() instead of receiving onNext.
         */
        @Override
        public final int requestFusion(int mode) {
            return mode & 1;
        }

        public abstract void fastPath();

        public abstract void slowPath(long n);

        /**
         * Null is the end-of-data answer here, so a null element from next() is rejected by
         * requireNonNull rather than read as the end. Exceptions from hasNext or next are not
         * caught and reach the caller of poll.
         */
        @Override
        public final T poll() {
            Iterator<? extends T> it = iterator;
            if (it == null) {
                return null;
            }
            boolean b;
            if (!firstDone) {
                b = true;
                firstDone = true;
            } else {
                b = it.hasNext();
            }
            if (b) {
                T v = iterator.next();
                ObjectHelper.requireNonNull(v, "Iterator.next() returned a null value");
                return v;
            }
            return null;
        }

        @Override
        public final boolean isEmpty() {
            Iterator<? extends T> it = iterator;
            return it == null || !it.hasNext();
        }

        @Override
        public final void clear() {
            iterator = null;
        }
    }

    public static final class IteratorSubscription<T> extends BaseIteratorSubscription<T> {

        public final Subscriber<? super T> subscriber;

        public IteratorSubscription(Subscriber<? super T> actual, Iterator<? extends T> it) {
            super(it);
            this.subscriber = actual;
        }

        /**
         * Runs only for an unbounded request, so it never reads or decrements the request counter
         * and stops only on cancellation, an error, a null element or the end of the iterator. A
         * throwing next or hasNext becomes onError once throwIfFatal has rethrown fatal errors.
         */
        @Override
        public void fastPath() {
            Iterator<? extends T> it = iterator;
            Subscriber<? super T> s = subscriber;

            for (;;) {
                if (cancelled) {
                    return;
                }

                T v;

                try {
                    v = it.next();
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    s.onError(ex);
                    return;
                }

                if (cancelled) {
                    return;
                }

                if (v == null) {
                    s.onError(new NullPointerException("Iterator.next() returned a null value"));
                    return;
                }

                s.onNext(v);

                // onNext may cancel, and in that case neither hasNext() nor onComplete is called.
                if (cancelled) {
                    return;
                }

                boolean b;

                try {
                    b = it.hasNext();
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    s.onError(ex);
                    return;
                }

                if (!b) {
                    if (!cancelled) {
                        s.onComplete();
                    }
                    return;
                }
            }
        }

        /**
         * r is the demand seen on entry and e counts the items emitted in this pass. When e
         * reaches r, the loop rereads the counter; if more was requested in the meantime, it keeps
         * going toward the new total. Example: request(2) enters with r=2; if request(3) arrives
         * during emission, get() returns 5 after the second item, three more items follow, then
         * addAndGet(-5) yields 0 and the loop returns.
         */
        @Override
        public void slowPath(long r) {
            long e = 0L;

            Iterator<? extends T> it = iterator;
            Subscriber<? super T> s = subscriber;

            for (;;) {

                while (e != r) {
                    if (cancelled) {
                        return;
                    }

                    T v;

                    try {
                        v = it.next();
                    } catch (Throwable ex) {
                        Exceptions.throwIfFatal(ex);
                        s.onError(ex);
                        return;
                    }

                    if (cancelled) {
                        return;
                    }

                    if (v == null) {
                        s.onError(new NullPointerException("Iterator.next() returned a null value"));
                        return;
                    }

                    s.onNext(v);

                    if (cancelled) {
                        return;
                    }

                    boolean b;

                    try {
                        b = it.hasNext();
                    } catch (Throwable ex) {
                        Exceptions.throwIfFatal(ex);
                        s.onError(ex);
                        return;
                    }

                    if (!b) {
                        if (!cancelled) {
                            s.onComplete();
                        }
                        return;
                    }

                    e++;
                }

                r = get();
                if (e == r) {
                    // Subtracting what was emitted, rather than storing zero, keeps any request
                    // that lands between get() and this call; a nonzero result starts a new pass
                    // with e reset.
                    r = addAndGet(-e);
                    if (r == 0L) {
                        return;
                    }
                    e = 0L;
                }
            }
        }
    }

    public static final class ConditionalIteratorSubscription<T> extends BaseIteratorSubscription<T> {

        public final ConditionalSubscriber<? super T> subscriber;

        public ConditionalIteratorSubscription(ConditionalSubscriber<? super T> actual, Iterator<? extends T> it) {
            super(it);
            this.subscriber = actual;
        }

        @Override
        public void fastPath() {
            Iterator<? extends T> it = iterator;
            ConditionalSubscriber<? super T> s = subscriber;

            for (;;) {
                if (cancelled) {
                    return;
                }

                T v;

                try {
                    v = it.next();
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    s.onError(ex);
                    return;
                }

                if (cancelled) {
                    return;
                }

                if (v == null) {
                    s.onError(new NullPointerException("Iterator.next() returned a null value"));
                    return;
                }

                // The result is ignored because unbounded demand needs no counting.
                s.tryOnNext(v);

                if (cancelled) {
                    return;
                }

                boolean b;

                try {
                    b = it.hasNext();
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    s.onError(ex);
                    return;
                }

                if (!b) {
                    if (!cancelled) {
                        s.onComplete();
                    }
                    return;
                }
            }
        }

        @Override
        public void slowPath(long r) {
            long e = 0L;

            Iterator<? extends T> it = iterator;
            ConditionalSubscriber<? super T> s = subscriber;

            for (;;) {

                while (e != r) {
                    if (cancelled) {
                        return;
                    }

                    T v;

                    try {
                        v = it.next();
                    } catch (Throwable ex) {
                        Exceptions.throwIfFatal(ex);
                        s.onError(ex);
                        return;
                    }

                    if (cancelled) {
                        return;
                    }

                    if (v == null) {
                        s.onError(new NullPointerException("Iterator.next() returned a null value"));
                        return;
                    }

                    // Example: with request(2), if the first value is rejected and the next two
                    // are accepted, three tryOnNext calls happen before e reaches 2.
                    boolean b = s.tryOnNext(v);

                    if (cancelled) {
                        return;
                    }

                    boolean c;

                    try {
                        c = it.hasNext();
                    } catch (Throwable ex) {
                        Exceptions.throwIfFatal(ex);
                        s.onError(ex);
                        return;
                    }

                    if (!c) {
                        if (!cancelled) {
                            s.onComplete();
                        }
                        return;
                    }

                    if (b) {
                        e++;
                    }
                }

                r = get();
                if (e == r) {
                    r = addAndGet(-e);
                    if (r == 0L) {
                        return;
                    }
                    e = 0L;
                }
            }
        }
    }
}
