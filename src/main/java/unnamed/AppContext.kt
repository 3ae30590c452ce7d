package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.work.Configuration
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import org.greenrobot.eventbus.EventBus

/**
 * The application singleton: every part reaches the app's context through [getContext], and the
 * app-wide ids and states live in its companion.
 */
open class AppContext : Application(), Configuration.Provider {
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

    /** WorkManager starts on its first use (overlay and periodic work) with its default settings. */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    /**
     * The app-open ad entry: loads the ad of [openAd] and shows it over [activity]. Its progress is
     * posted as an [AdUnitStatus]: 1 loaded, 2 shown, 3 dismissed, 0 failed, 4 not ready (no unit
     * id), so the screen that waits for it moves on.
     */
    fun showOpenAd(activity: Activity, callback: ShowCallback, openAd: AdModels.OpenAd?) {
        val unitId = openAd?.adId
        if (unitId.isNullOrEmpty()) {
            callback.onNotReady()
            EventBus.getDefault().post(AdUnitStatus("", 4))
            return
        }
        AppOpenAd.load(this, unitId, AdRequest.Builder().build(), object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                EventBus.getDefault().post(AdUnitStatus(unitId, 1))
                ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdShowedFullScreenContent() {
                        EventBus.getDefault().post(AdUnitStatus(unitId, 2))
                    }

                    override fun onAdDismissedFullScreenContent() {
                        EventBus.getDefault().post(AdUnitStatus(unitId, 3))
                    }
                }
                ad.show(activity)
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                Logger2.log("AppContext", "open ad failed: $error")
                EventBus.getDefault().post(AdUnitStatus(unitId, 0))
            }
        })
    }

    companion object {
        private lateinit var instance: AppContext

        /** Whether CategoryRepository2 keeps a copy of the current item for other screens to read. */
        @JvmField
        var cacheCurrentItem = true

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

        /** Whether study history is written, as the remote ad config sets it. */
        @JvmField
        var writeHistoryFlag = false

        @JvmStatic
        fun getContext(): Context = instance
    }
}
