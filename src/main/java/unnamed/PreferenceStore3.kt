package unnamed

/**
 * The app's preferences (Prefs) read and written by the type of the value: Boolean, Int, Long,
 * Float or String. Another type throws IllegalArgumentException.
 */
class PreferenceStore3 {
    fun get(key: String, default: Any): Any = when (default) {
        is Boolean -> Prefs.get(key, default)
        is Int -> Prefs.get(key, default)
        is Long -> Prefs.get(key, default)
        is Float -> Prefs.get(key, default)
        is String -> Prefs.get(key, default)
        else -> throw IllegalArgumentException("no preference of type " + default.javaClass.name)
    }

    fun put(key: String, value: Any) = when (value) {
        is Boolean -> Prefs.set(key, value)
        is Int -> Prefs.set(key, value)
        is Long -> Prefs.set(key, value)
        is Float -> Prefs.set(key, value)
        is String -> Prefs.set(key, value)
        else -> throw IllegalArgumentException("no preference of type " + value.javaClass.name)
    }
}
