package unnamed;

import android.content.Context;

/**
 * Provides instances created by a {@link ComponentFactory}.
 */
public final class InstanceFactory implements ComponentSource {

    /**
     * Creates the instance with the given factory and checks that it is not null.
     */
    public static ErrorHandler requireInstance(
            ComponentFactory componentFactory,
            Context context
    ) {
        ErrorHandler instance = componentFactory.create(context);
        // A null from the factory is caught by this check instead of at a later use of the result.
        NullChecks.requireNonNull(instance);
        return instance;
    }
}
