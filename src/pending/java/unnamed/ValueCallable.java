/*
 * Callable that, on every call, passes the value stored at construction to Callables.b and then
 * returns it.
 */
package unnamed;

import com.google.common.util.concurrent.Callables;

import java.util.concurrent.Callable;

public final class ValueCallable<V> implements Callable<V> {
  public final V value;

  public ValueCallable(V value) {
    this.value = value;
  }

  @Override
  public final V call() throws Exception {
    V v = value;
    Callables.b(v);
    return v;
  }

}
