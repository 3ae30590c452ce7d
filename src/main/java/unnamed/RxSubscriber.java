package unnamed;

import rx.Observer;
import rx.Producer;
import rx.Subscription;
import rx.internal.util.SubscriptionList;

public abstract class RxSubscriber<T>
        implements Observer<T>,
            Subscription {

    /**
     * Marks "nothing requested yet", distinct from 0: after request(0) the producer gets 0 rather
     * than going to the parent or getting Long.MAX_VALUE.
     */
    static final long NOT_SET = Long.MIN_VALUE;

    /** Manages the subscriptions on this Subscriber. */
    public final SubscriptionList subscriptions;

    /** Receives the producer instead of this Subscriber while nothing was requested. */
    public final RxSubscriber<?> parent;

    /** The {@link Producer} that this Subscriber delegates requests to. */
    public Producer producer;

    /** Keeps track of the current requested amount. */
    public long requested = NOT_SET;


    public RxSubscriber() {
        this(null, false);
    }

    /** Constructs an instance sharing the subscriptions of the given subscriber. */
    public RxSubscriber(RxSubscriber<?> c) {
        this(c, true);
    }

    /** Constructs an instance, optionally sharing the subscriptions of the given subscriber. */
    public RxSubscriber(RxSubscriber<?> c, boolean shareSubscriptions) {
        this.parent = c;

        // When shared, both subscribers use one list, so unsubscribing either unsubscribes both.
        this.subscriptions = (!shareSubscriptions || c == null)
            ? new SubscriptionList()
            : c.subscriptions;
    }

    /** Hook that does nothing by default. */
    public void onStart() {
        // do nothing by default
    }

    // subscription management
    /**
     * Indicates whether this subscriber is unsubscribed.
     *
     * @return {@code true} if unsubscribed.
     * @see #unsubscribe()
     */
    @Override
    public final boolean isUnsubscribed() {
        return subscriptions.isUnsubscribed();
    }

    /** Unsubscribes all subscriptions managed by this subscriber. */
    @Override
    public final void unsubscribe() {
        subscriptions.unsubscribe();
    }

    /**
     * Adds a subscription to this subscriber.
     *
     * @param s the new subscription
     */
    public final void addSubscription(Subscription s) {
        subscriptions.add(s);
    }

    // subscription producer requests

    /**
     * Requests {@code n} items from the producer, or adds them to the pending amount while no producer is set.
     *
     * @param n the number of items to request
     */
    public final void request(long n) {
        // Rejected before locking, so requested never holds a negative amount other than NOT_SET.
        if (n < 0) {
            throw new IllegalArgumentException("number requested cannot be negative: " + n);
        }

        // if producer is set then we will request from it
        // otherwise we increase the requested count by n
        Producer producerToRequestFrom = null;
        // The lock only guards reading producer; its request runs after release, so a producer
        // calling back into this subscriber cannot deadlock on it.
        synchronized (this) {
            if (producer != null) {
                producerToRequestFrom = producer;
            } else {
                addToRequested(n);
                return;
            }
        }
        // after releasing lock
        producerToRequestFrom.request(n);
    }

    /**
     * Called under the lock. Sums that pass the top wrap negative and are clamped: Long.MAX_VALUE
     * - 1 plus 5 becomes Long.MAX_VALUE.
     */
    private void addToRequested(long n) {
        if (requested == NOT_SET) {
            requested = n;
        } else {
            final long total = requested + n;
            // check if there is overflow
            if (total < 0) {
                requested = Long.MAX_VALUE;
            } else {
                requested = total;
            }
        }
    }

    /**
     * Sets the producer. It is passed on to the parent when nothing was requested yet; otherwise the pending
     * amount is requested from it, or {@code Long.MAX_VALUE} when no amount was set.
     *
     * @param producer the producer to request items from
     */
    public void setProducer(Producer producer) {
        long toRequest;
        RxSubscriber<?> parent;
        boolean passToSubscriber;
        synchronized (this) {
            toRequest = requested;
            // Stored even when passed to the parent, so later request() calls go straight to this
            // producer.
            this.producer = producer;
            // do we have a parent?
            parent = this.parent;
            // Only when nothing was requested does the parent take over; any pending amount, even
            // 0, keeps the request here.
            passToSubscriber = parent != null && toRequest == NOT_SET;
        }
        // do not hold lock on setProducer call to parent producer
        if (passToSubscriber) {
            parent.setProducer(producer);
        } else {
            if (toRequest == NOT_SET) {
                // nothing was requested yet, so request everything
                producer.request(Long.MAX_VALUE);
            } else {
                producer.request(toRequest);
            }
        }
    }
}
