// Stand-in for the Smaato SDK's subscription helpers: the request count arithmetic and the one-time setting and cancelling of an upstream subscription (a vendor SDK that no registry reachable here serves).
package com.smaato.sdk.core.flow;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class Subscriptions {
    /** A subscription that asks for nothing. */
    public static final Subscription EMPTY_SUB = new Subscription() {
        @Override
        public void request(long n) {
        }

        @Override
        public void cancel() {
        }
    };

    private static final Subscription CANCELLED = new Subscription() {
        @Override
        public void request(long n) {
        }

        @Override
        public void cancel() {
        }
    };

    private Subscriptions() {
    }

    public static boolean cancel(AtomicReference<Subscription> ref) {
        Subscription current = ref.getAndSet(CANCELLED);
        if (current == CANCELLED) {
            return false;
        }
        if (current != null) {
            current.cancel();
        }
        return true;
    }

    public static void error(Subscriber<?> subscriber, Throwable t) {
        subscriber.onSubscribe(EMPTY_SUB);
        subscriber.onError(t);
    }

    /** Takes n delivered items off the count; an unbounded count stays unbounded. */
    public static long produced(AtomicLong requested, long n) {
        while (true) {
            long current = requested.get();
            if (current == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            long next = Math.max(current - n, 0L);
            if (requested.compareAndSet(current, next)) {
                return next;
            }
        }
    }

    /** Adds n to the count, capped at unbounded; returns the count before. */
    public static long requested(AtomicLong requested, long n) {
        while (true) {
            long current = requested.get();
            if (current == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            long next = current + n < 0 ? Long.MAX_VALUE : current + n;
            if (requested.compareAndSet(current, next)) {
                return current;
            }
        }
    }

    /** Sets the upstream once; a second one is cancelled. */
    public static boolean setOnce(AtomicReference<Subscription> ref, Subscription subscription) {
        if (ref.compareAndSet(null, subscription)) {
            return true;
        }
        subscription.cancel();
        if (ref.get() != CANCELLED) {
            FlowPlugins.onError(new IllegalStateException("Subscription already set"));
        }
        return false;
    }

    /** A request for no or fewer items is an error for the subscriber. */
    public static boolean validate(Subscriber<?> subscriber, long n) {
        if (n <= 0) {
            subscriber.onError(new IllegalArgumentException("n > 0 required but it was " + n));
            return false;
        }
        return true;
    }
}
