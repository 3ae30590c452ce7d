/*
 * Provider that returns the ComponentRegistrar given at construction after passing it to
 * ComponentRuntime.e. The result is cast to T unchecked, so a mismatched T fails only where the
 * caller uses it.
 */
package unnamed;

import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.inject.Provider;

public final class ComponentRegistrarProvider<T> implements Provider<T> {
  public final ComponentRegistrar registrar;

  public ComponentRegistrarProvider(ComponentRegistrar registrar) {
    this.registrar = registrar;
  }

  @Override
  public final T get() {
    ComponentRegistrar componentRegistrar = registrar;
    ComponentRuntime.e(componentRegistrar);
    return (T)componentRegistrar;
  }

}
