/*
 * Creates an event sink from the factory for the given context and passes it through
 * Preconditions.checkNotNull before returning it.
 */
package unnamed;

import android.content.Context;

public final class ComponentResolver implements ComponentSource {
  public static EventSink resolveComponent(ComponentFactory factory, Context context) {
    EventSink componentLifeCycle = factory.create(context);
    Preconditions.checkNotNull(componentLifeCycle);
    return componentLifeCycle;
  }
}
