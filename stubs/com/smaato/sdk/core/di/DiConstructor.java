// Stand-in for the Smaato SDK's dependency container: the instances registered in it by type (a vendor SDK that no registry reachable here serves).
package com.smaato.sdk.core.di;

import java.util.HashMap;
import java.util.Map;

public final class DiConstructor {
    private final Map<Class<?>, Object> instances = new HashMap<>();

    public <T> void put(Class<T> type, T instance) {
        instances.put(type, instance);
    }

    public <T> T get(Class<T> type) {
        return type.cast(instances.get(type));
    }
}
