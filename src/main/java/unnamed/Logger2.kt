package unnamed

import android.util.Log

/**
 * The app's log. Each message goes to logcat under its tag, or under [TAG] when a call names none.
 * One spelling a level: log, debug, info, warn, verbose, error.
 */
object Logger2 {
    private const val TAG = "Logger2"

    @JvmStatic
    fun isEnabled(): Boolean = true

    @JvmStatic
    fun log(message: Any?) = log(TAG, message)

    @JvmStatic
    fun log(tag: String, message: Any?) {
        if (isEnabled()) Log.d(tag, message.toString())
    }

    @JvmStatic
    fun debug(message: Any?) = debug(TAG, message)

    @JvmStatic
    fun debug(tag: String, message: Any?) {
        if (isEnabled()) Log.d(tag, message.toString())
    }

    @JvmStatic
    fun info(message: Any?) = info(TAG, message)

    @JvmStatic
    fun info(tag: String, message: Any?) {
        if (isEnabled()) Log.i(tag, message.toString())
    }

    @JvmStatic
    fun warn(message: Any?) {
        if (isEnabled()) Log.w(TAG, message.toString())
    }

    @JvmStatic
    fun verbose(message: Any?) = verbose(TAG, message)

    @JvmStatic
    fun verbose(tag: String, message: Any?) {
        if (isEnabled()) Log.v(tag, message.toString())
    }

    @JvmStatic
    fun error(e: Throwable?) {
        if (isEnabled()) Log.e(TAG, e?.message, e)
    }
}
