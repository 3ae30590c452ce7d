/*
 * Wraps a ClassFactory so that the first get call creates the object and every later call returns
 * that same cached object. It uses double-checked locking on a sentinel value.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.util.Objects;

public final class ScopedProvider<T> implements ClassFactory<T> {

    public static final Object UNINITIALIZED = new Object();

    public volatile Object instance = UNINITIALIZED;
    public volatile ClassFactory<T> factory;

    public ScopedProvider(ClassFactory<T> factory) {
        this.factory = Objects.requireNonNull(factory);
    }

    /**
     * Returns a factory that is already scoped as it is, so wrapping twice does not add a second
     * cache layer.
     */
    public static <T> ClassFactory<T> scoped(final ClassFactory<T> factory) {
        Objects.requireNonNull(factory);
        if (factory instanceof ScopedProvider) {
            return factory;
        } else {
            return new ScopedProvider<>(factory);
        }
    }

    @Override
    @NonNull
    public T get(DiConstructor diConstructor) {
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    result = factory.get(diConstructor);
                    // Because the lock is reentrant, a factory that calls back into this provider
                    // on the same thread can fill instance first. If that inner call produced a
                    // different object, the exception is thrown.
                    if (instance != UNINITIALIZED && instance != result) {
                        throw new IllegalStateException(
                                "Scoped provider was invoked recursively returning different results: "
                                        + instance
                                        + " & " + result
                                        + ". This is likely due to a circular dependency."
                        );
                    }
                    instance = result;
                    // Dropped once the object is cached, since the factory is not called again
                    // after that.
                    factory = null;
                }
            }
        }
        //noinspection unchecked
        return (T) result;
    }
}
