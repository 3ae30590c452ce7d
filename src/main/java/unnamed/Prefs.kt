package unnamed

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's key-value settings: one SharedPreferences file for every caller, read and written by
 * key with the default given at each read.
 */
object Prefs {
    private val prefs: SharedPreferences
        get() {
            val context = AppContext.getContext()
            return context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
        }

    @JvmStatic
    operator fun get(key: String, defaultValue: Boolean): Boolean = prefs.getBoolean(key, defaultValue)

    @JvmStatic
    operator fun get(key: String, defaultValue: Int): Int = prefs.getInt(key, defaultValue)

    @JvmStatic
    operator fun get(key: String, defaultValue: Long): Long = prefs.getLong(key, defaultValue)

    @JvmStatic
    operator fun get(key: String, defaultValue: Float): Float = prefs.getFloat(key, defaultValue)

    @JvmStatic
    operator fun get(key: String, defaultValue: String): String = prefs.getString(key, defaultValue) ?: defaultValue

    @JvmStatic
    @JvmName("getNullable")
    operator fun get(key: String, defaultValue: String?): String? = prefs.getString(key, defaultValue)

    @JvmStatic
    operator fun set(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    @JvmStatic
    operator fun set(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    @JvmStatic
    operator fun set(key: String, value: Long) = prefs.edit().putLong(key, value).apply()

    @JvmStatic
    operator fun set(key: String, value: Float) = prefs.edit().putFloat(key, value).apply()

    @JvmStatic
    operator fun set(key: String, value: String?) = prefs.edit().putString(key, value).apply()

    @JvmStatic
    fun remove(key: String) = prefs.edit().remove(key).apply()
}
