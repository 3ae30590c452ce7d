package unnamed;

import io.reactivex.internal.util.BackpressureHelper;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the R8-renamed RxJava 2 BackpressureHelper: a adds n to the requested amount, capped
 * at Long.MAX_VALUE, and returns the amount before.
 */
public final class oc3 {
    private oc3() {
    }

    public static long a(AtomicLong requested, long n) {
        return BackpressureHelper.add(requested, n);
    }
}
