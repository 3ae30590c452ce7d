/*
 * Extends the read-only Map with lookup, whose declared return is V rather than the nullable V?
 * that get returns.
 */
package unnamed

interface LookupMap<K, V> : Map<K, V> {
    fun lookup(key: K): V
}
