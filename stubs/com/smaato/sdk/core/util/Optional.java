// Stand-in for the Smaato SDK's optional value (a vendor SDK that no registry reachable here serves).
package com.smaato.sdk.core.util;

public final class Optional<T> {
    private final T value;

    private Optional(T value) {
        this.value = value;
    }

    /** An optional of value, which may be null. */
    public static <T> Optional<T> of(T value) {
        return new Optional<>(value);
    }

    public boolean isPresent() {
        return value != null;
    }

    public T get() {
        return value;
    }
}
