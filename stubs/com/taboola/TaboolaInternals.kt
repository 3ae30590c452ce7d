// Stand-in for the internals of the Taboola SDK (served only from Taboola's own repository, not
// reachable here) that its renamed code in package unnamed calls: its log, the activity tracker that
// gives it a context, bitmap helpers, the widget size store, event reports, the full-screen display
// settings and preferences, the monitor parts, and the types that a page holds. The SDK's monitor
// app, which a tracker would connect to, is not installed here, so monitoring stays off. Settings keep the defaults the callers
// give; nothing here reaches a network.
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.util.Log
import java.util.Calendar
import org.json.JSONObject

object LogUtil {
    @JvmStatic
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun info(tag: String, message: String) {
        Log.i(tag, message)
    }

    @JvmStatic
    fun log(tag: String, message: String) {
        Log.i(tag, message)
    }

    @JvmStatic
    fun warn(tag: String, message: String) {
        Log.w(tag, message)
    }

    @JvmStatic
    fun warning(tag: String, message: String) {
        Log.w(tag, message)
    }

    @JvmStatic
    fun error(tag: String, message: String?) {
        Log.e(tag, message ?: "")
    }

    @JvmStatic
    fun error(tag: String, message: String?, e: Throwable?) {
        Log.e(tag, message ?: "", e)
    }

    /** The monitor that log lines also go to, while one is connected. */
    @JvmStatic
    var tracker: MonitorTracker? = null

    @JvmStatic
    fun onMonitorEnabled() {
        Log.i("LogUtil", "monitor enabled")
    }
}

/** A setting that the SDK's monitor app sends. */
open class MonitorBase

/** Whether the SDK's monitor app may watch: it is not installed here. */
object NetworkChecker {
    @JvmStatic
    fun isEnabled(context: Context): Boolean = false
}

/** The connection to the SDK's monitor app; each message sent is logged. */
class MonitorTracker private constructor(private val appName: String) {
    fun connect(context: Context) {}
    fun disconnect(context: Context) {}

    fun sendUrl(messenger: Messenger?, url: String) {
        Log.d(TAG, "$appName url $url")
    }

    fun sendUrlWithTimestamp(time: Long, url: String) {
        Log.d(TAG, "$appName url $url at $time")
    }

    fun sendWebPlacement(action: String, placement: String, clickedItem: String, params: HashMap<String, String>) {
        Log.d(TAG, "$appName $action $placement $clickedItem $params")
    }

    companion object {
        private const val TAG = "MonitorTracker"

        @JvmStatic
        fun create(appName: String) = MonitorTracker(appName)
    }
}

/** Receives the monitor app's messages for [manager]. */
class MonitorHandler(looper: Looper, private val manager: MonitorManager) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        Log.d("MonitorHandler", "message ${msg.what}")
    }
}

/** Gives the SDK the context it works in: the application's. */
class ActivityTracker2 private constructor() {
    fun getContext(): Context? = AppContext.getContext()

    companion object {
        private val instance = ActivityTracker2()

        @JvmStatic
        fun getInstance(): ActivityTracker2 = instance
    }
}

/** The SDK's image downloader, which owns the bitmap cache and down-sampler. */
class BitmapDownSamplerOwner

object BitmapUtils {
    @JvmStatic
    fun getBitmapSize(bitmap: Bitmap): Int = bitmap.byteCount

    /** The end of a long cache key, for the log. */
    @JvmStatic
    fun shortenKey(key: String): String = if (key.length <= 20) key else key.substring(key.length - 20)
}

/** Where the SDK keeps the widest widget the device draws. */
object WidgetUtils {
    private const val KEY_MAX_WIDTH = "max_widget_width"

    private fun prefs(context: Context) = context.getSharedPreferences("taboola_sdk", Context.MODE_PRIVATE)

    @JvmStatic
    fun getMaxWidth(context: Context): Int = prefs(context).getInt(KEY_MAX_WIDTH, 0)

    @JvmStatic
    fun setMaxWidgetSize(context: Context, size: Int) {
        prefs(context).edit().putInt(KEY_MAX_WIDTH, size).apply()
    }
}

object JsonUtils {
    /** [value] as a JSON value. */
    @JvmStatic
    fun toJson(value: Any?): Any = JSONObject.wrap(value) ?: JSONObject.NULL
}

/** An event that the SDK reports: its name and its JSON body. */
abstract class BaseEventReport {
    open fun getJsonBody(): JSONObject = JSONObject().put("eventName", getEventName())
        .put("timestamp", System.currentTimeMillis())

    abstract fun getEventName(): String
}

/** The page settings manager, the type that a page holds. */
class InternalConfigManager

/** The SDK's monitor helper, the type that a page holds. */
class MonitorHelper

/** The full-screen display settings; with no server config each keeps the default it is given. */
class FsdController {
    fun getRandomDelayHours(default: Int) = default
    fun getSuccessIntervalDays(default: Int) = default
    fun getMaxRetryIntervalDays(default: Int) = default
    fun getMaxRetryTimes(default: Int) = default
    fun getRetryIntervalHours(default: Int) = default
    fun getSampleRate(default: Int) = default
    fun isTestModeEnabled(default: Boolean) = default

    fun markSampled(calendar: Calendar) {
        LogUtil.debug(TAG, "sampled at ${calendar.time}")
    }

    fun reportError(time: Long, code: String) {
        LogUtil.error(TAG, "$code at $time")
    }

    fun onAlarmPending() {
        LogUtil.debug(TAG, "alarm pending")
    }

    companion object {
        private const val TAG = "FsdController"
    }
}

/** The full-screen display's stored state. */
object FsdPrefs {
    private fun prefs(context: Context) = context.getSharedPreferences("taboola_fsd", Context.MODE_PRIVATE)

    @JvmStatic
    fun getLastSuccessTime(context: Context, default: Long): Long = prefs(context).getLong("last_success", default)

    @JvmStatic
    fun getLastFailureTime(context: Context, default: Long): Long = prefs(context).getLong("last_failure", default)

    @JvmStatic
    fun getNextAlarmTime(context: Context, default: Long): Long = prefs(context).getLong("next_alarm", default)

    @JvmStatic
    fun setNextAlarmTime(context: Context, time: Long) {
        prefs(context).edit().putLong("next_alarm", time).apply()
    }

    @JvmStatic
    fun getRetryCount(context: Context, default: Int): Int = prefs(context).getInt("retry_count", default)

    @JvmStatic
    fun setRetryCount(context: Context, count: Int) {
        prefs(context).edit().putInt("retry_count", count).apply()
    }

    @JvmStatic
    fun setSampled(context: Context, sampled: Boolean) {
        prefs(context).edit().putBoolean("sampled", sampled).apply()
    }
}
