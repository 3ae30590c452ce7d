package unnamed;

import io.reactivex.exceptions.Exceptions;

/** Stand-in for the R8-renamed RxJava 2 Exceptions: b is throwIfFatal. */
public final class t03 {
    private t03() {
    }

    public static void b(Throwable error) {
        Exceptions.throwIfFatal(error);
    }
}
