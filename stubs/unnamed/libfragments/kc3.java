package unnamed;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

/** Stand-in for the R8-renamed RxJava 2 SubscriptionHelper: h is validate(n), true for n > 0. */
public final class kc3 {
    private kc3() {
    }

    public static boolean h(long n) {
        return SubscriptionHelper.validate(n);
    }
}
