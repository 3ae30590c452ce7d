package unnamed;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

import org.reactivestreams.Subscription;

/**
 * Stand-in for the R8-renamed RxJava 2 EmptySubscription: b completes a subscriber at once, c fails
 * it with the error, each after handing it this empty subscription.
 */
public enum hc3 implements Subscription {
    INSTANCE;

    public static void b(by5<?> subscriber) {
        subscriber.b(INSTANCE);
        subscriber.onComplete();
    }

    public static void c(Throwable error, by5<?> subscriber) {
        subscriber.b(INSTANCE);
        subscriber.onError(error);
    }

    @Override
    public void request(long n) {
        SubscriptionHelper.validate(n);
    }

    @Override
    public void cancel() {
    }
}
