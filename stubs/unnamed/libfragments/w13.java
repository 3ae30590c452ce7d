package unnamed;

import io.reactivex.internal.functions.ObjectHelper;

/** Stand-in for the R8-renamed RxJava 2 ObjectHelper: e is requireNonNull(value, message). */
public final class w13 {
    private w13() {
    }

    public static <T> T e(T value, String message) {
        return ObjectHelper.requireNonNull(value, message);
    }
}
