// Stand-in for the Smaato SDK's set helper (a vendor SDK that no registry reachable here serves).
package com.smaato.sdk.core.util.collections;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public final class Sets {
    private Sets() {
    }

    public interface Predicate<T> {
        boolean test(T value);
    }

    /** The items of source that keep passes, as a set. */
    public static <T> Set<T> retainToSet(Collection<T> source, Predicate<T> keep) {
        Set<T> result = new HashSet<>();
        for (T item : source) {
            if (keep.test(item)) {
                result.add(item);
            }
        }
        return result;
    }
}
