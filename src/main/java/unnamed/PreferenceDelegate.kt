/*
 * Backs a property with a key in a PreferenceStore3 and returns the given default whenever reading
 * throws.
 */
package unnamed

import kotlin.reflect.KProperty

class PreferenceDelegate<T : Any>(
    private val sp: PreferenceStore3,
    private val key: String,
    private val default: T
) {
    operator fun getValue(thisRef: Any, property: KProperty<*>): T =
        try {
            sp.get(key, default) as T
        } catch (e: Exception) {
            default
        }

    operator fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        try {
            // Exceptions from the store are swallowed, so assigning the property never throws.
            sp.put(key, value)
        } catch (e: Exception) {
        }
    }
}
