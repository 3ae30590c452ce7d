package unnamed

import android.app.Application
import android.content.Context

/**
 * The application singleton: every part reaches the app's context through [getContext], and the
 * app-wide ids and states live in its companion.
 */
open class AppContext : Application() {
    enum class AppState { READY, BACKGROUND }

    enum class AppMode { APP_MODE, LOCK_MODE }

    /** Told by the app-open ad entry when no ad can be shown. */
    interface ShowCallback {
        fun onNotReady()
    }

    override fun onCreate() {
        instance = this
        super.onCreate()
    }

    companion object {
        private lateinit var instance: AppContext

        const val NOTI_CHANNEL_ID = "noti_channel_app_running"

        const val fullScreenChannelId = "channel_full_screen"

        const val lockScreenChannelId = "channel_lock_screen"

        const val refreshAction = "net.lannovik.enhe.action.REFRESH_CONTENT"

        const val ACTION_POPUP_SHOWN = "net.lannovik.enhe.action.POPUP_SHOWN"

        const val ACTION_NOTI_SETTING_CHANGED = "net.lannovik.enhe.action.NOTI_SETTING_CHANGED"

        @JvmField
        var state = AppState.BACKGROUND

        @JvmField
        var appMode = AppMode.APP_MODE

        /** Whether a device that reports itself as Android Go is treated as one; remote config may change it. */
        @JvmField
        var compatibleAndroidGo = false

        @JvmStatic
        fun getContext(): Context = instance
    }
}
