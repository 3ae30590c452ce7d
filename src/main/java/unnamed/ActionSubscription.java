package unnamed;

import rx.Subscription;
import rx.functions.Action0;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class ActionSubscription implements Subscription {

    /**
     * Bound to field "b" by name, so renaming b fails when this class loads.
     */
    public static final AtomicIntegerFieldUpdater<ActionSubscription> unsubscribedUpdater
            = AtomicIntegerFieldUpdater.newUpdater(ActionSubscription.class, "b");

    public final Action0 action;
    // unsubscribed flag, accessed by name through unsubscribedUpdater
    public volatile int b;

    /**
     * Without an action, unsubscribe only sets the flag.
     */
    public ActionSubscription() {
        this.action = null;
    }

    /**
     * Creates a {@link Subscription} with a given action to be called on {@link #unsubscribe()}.
     * @param action action to invoke on {@link #unsubscribe()}
     */
    public static ActionSubscription create(Action0 action) {
        return new ActionSubscription(action);
    }

    @Override
    public boolean isUnsubscribed() {
        return b!=0;
    }

    @Override
    public final void unsubscribe() {
        // The 0-to-1 swap succeeds once, so the action runs at most once even with concurrent
        // calls; b never returns to 0.
        if (unsubscribedUpdater.compareAndSet(this, 0, 1)) {
            if (action != null) {
                action.call();
            }
        }
    }

    public ActionSubscription(Action0 action) {
        this.action = action;
    }
}
