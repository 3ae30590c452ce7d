/*
 * Static helpers that take a SortedSetMultimap as an explicit first argument and forward to its
 * get, removeAll and replaceValues methods, returning the result under the wider Collection or Set
 * type.
 */
package unnamed;

import com.google.common.collect.SortedSetMultimap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Collection;
import java.util.Set;

// Static bodies for SortedSetMultimap's default methods, all delegating to the SortedSet-returning variants.
public final class SortedSetMultimapDefaults {
  public static Collection $default$get(SortedSetMultimap _this, Object o) {
    return _this.get(o);
  }

  @CanIgnoreReturnValue
  public static Collection $default$removeAll(SortedSetMultimap _this, Object o) {
    return _this.removeAll(o);
  }

  @CanIgnoreReturnValue
  public static Collection $default$replaceValues(SortedSetMultimap _this, Object o, Iterable iterable) {
    return _this.replaceValues(o, iterable);
  }

  /**
   * The _2 variants differ only in declaring Set as the return type; the call they make is the
   * same.
   */
  public static Set $default$get_2(SortedSetMultimap _this, Object o) {
    return _this.get(o);
  }

  @CanIgnoreReturnValue
  public static Set $default$removeAll_2(SortedSetMultimap _this, Object o) {
    return _this.removeAll(o);
  }

  @CanIgnoreReturnValue
  public static Set $default$replaceValues_2(SortedSetMultimap _this, Object o, Iterable iterable) {
    return _this.replaceValues(o, iterable);
  }
}
