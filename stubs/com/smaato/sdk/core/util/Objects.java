// Stand-in for the Smaato SDK's null checks (a vendor SDK that no registry reachable here serves).
package com.smaato.sdk.core.util;

import com.smaato.sdk.video.fi.NonNullConsumer;

public final class Objects {
    private Objects() {
    }

    public static <T> T requireNonNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static <T> T requireNonNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    /** Hands value to action when it is not null. */
    public static <T> void onNotNull(T value, NonNullConsumer<T> action) {
        if (value != null) {
            action.accept(value);
        }
    }
}
