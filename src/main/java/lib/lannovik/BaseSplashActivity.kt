/*
 * Splash activity that shows an app-open ad and then moves on to the next screen. In onCreate it
 * installs the splash screen, registers with EventBus, reads the ad configuration from Firebase
 * Remote Config, and either asks AppContext to show the ad or posts an AdUnitStatus with status 4.
 * onAppOpenEvent receives those statuses on the main thread and calls next() on dismiss, not-ready
 * or failure. A CheckCompleteEvent routes through goNext instead. Registration has to happen
 * before getOpenAD, because the status 4 posts it makes are only handled by a subscriber that is
 * already registered.
 */
package lib.lannovik

import android.os.Bundle
import android.util.Log
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.fragment.app.FragmentActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdModels
import unnamed.AdUnitStatus
import unnamed.AppContext
import unnamed.Analytics
import unnamed.CheckCompleteEvent
import org.greenrobot.eventbus.EventBus
import unnamed.Logger2
import unnamed.Navigator
import unnamed.StudyReviewManager
import org.greenrobot.eventbus.Subscribe

abstract class BaseSplashActivity() : FragmentActivity() {
    fun checkTutorial(): Boolean {
        return StudyReviewManager.hasEditedLevels()
    }

    fun getOpenAD(){
        try {
            // openAdConfig stays null when initOpenAdConfig threw and swallowed the error, or when
            // Gson parsed an empty string.
            if (openAdConfig != null) {
                if (openAdConfig!!.openAd?.adId
                        .isNullOrEmpty()
                ) {
                    // status 4: the ad is not ready
                    EventBus.getDefault().post(
                        AdUnitStatus(
                            "", 4
                        )
                    )
                    return
                }
                try {
                    Log.d("JHCHOI", "APP OPEN AD START ")
                    val app = application
                    // If the application is not an AppContext, no ad is shown and no status is
                    // posted here, so navigation waits on some other event.
                    if (app is AppContext) {
                        app.showOpenAd(
                            this,
                            AdCompleteListener(),
                            openAdConfig!!.openAd
                        )
                    }
                } catch (e: Exception) {
                    // A failed show is reported as status 4, so the handler still calls next() and
                    // the splash is not left waiting.
                    e.printStackTrace()
                    EventBus.getDefault().post(
                        AdUnitStatus(
                            "", 4
                        )
                    )
                }
            } else {
                EventBus.getDefault().post(
                    AdUnitStatus(
                        "", 4
                    )
                )
            }
        } catch (e: Exception) {
            // The outer catch covers failures in the config checks themselves and reports them as
            // not ready as well.
            EventBus.getDefault().post(
                AdUnitStatus(
                    "", 4
                )
            )
            Log.d("JHCHOI", "onShowAdComplete error  $e")
        }
    }

    /**
     * Uses the same StudyReviewManager check as next(), but goes to openMainFromIcon or
     * openTutorial instead. Either way the splash finishes.
     */
    fun goNext(){
        if (checkTutorial()) {
            Navigator.openMainFromIcon()
            finish()
        } else {
            Navigator.openTutorial()
            finish()
        }
    }
    /**
     * Set once in initOpenAdConfig and read by getOpenAD, so it must be filled before getOpenAD
     * runs.
     */
    private var openAdConfig: AdModels? = null
    fun initOpenAdConfig() {
        try {
            val config = FirebaseRemoteConfig.getInstance()
            // Builds default settings; no fetch is started here, so the value read comes from what
            // Remote Config already holds.
            val configSettings = FirebaseRemoteConfigSettings.Builder().build()
            config.setConfigSettingsAsync(configSettings)
            val packageString = AppContext.getContext().packageName
            val packageNames = packageString.split(".")
            // The key is the last package segment, for example "lib.lannovik" gives "lannovik",
            // which is read as "lannovik_open_ad".
            val key = packageNames[packageNames.size - 1]
            key.replace("2", "")
            // A missing key makes getString return an empty string, which Gson turns into a null
            // config.
            val openAdJson = config.getString(key + "_open_ad")
            // Only the length is logged, not the JSON.
            Logger2.log("gmldus", "openAdConfigure    " + openAdJson.length)
            // A malformed JSON throws, and the empty catch leaves openAdConfig as it was.
            openAdConfig = Gson().fromJson<AdModels>(openAdJson, AdModels::class.java)
        } catch (e: Exception) {
        }
    }
    fun next() {
        if (StudyReviewManager.hasEditedLevels()) {
            Navigator.openSettings(this, "CLICK_ICON")
            finish()
        } else {
            Navigator.openMainInAppMode(this)
            finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAppOpenEvent(event: AdUnitStatus) {
        // Only statuses 3, 4 and 0 advance to next(). Statuses 1 and 2 only log or record
        // analytics, -1 only logs, and any other value is ignored.
        when (event.getStatus()) {
            1 -> {
                Logger2.log("GHLEES", "LOADED")
                val content = event.getUnitId() + "\nLOADED"
                Analytics.logEvent("overlay_app_open_event_Load")
            }
            2 -> {
                Logger2.log("GHLEES", "SHOW")
                Logger2.log("JHCHOI_APP_OPEN", "EVENT SHOW!!")
                val content = event.getUnitId() + "\nSHOW"
                Analytics.logEvent("overlay_app_open_event_show")
            }
            3 -> {
                Logger2.log("GHLEES", "DISMISS")
                Analytics.logEvent("overlay_app_open_event_dismiss")
                next()
            }
            4 -> {
                Logger2.log("GHLEES", "NOTREADY")
                next()
            }
            0 -> {
                Logger2.log("GHLEES", "FAIL")
                val content = event.getUnitId() + "\nFAIL"
                Analytics.logEvent("overlay_app_open_event_fail")
                next()
            }
            -1 -> {
                Logger2.log("GHLEES", "IDLE")
                val content = event.getUnitId() + "\nIDLE"
            }
        }
    }

    /**
     * Delivered on the main thread and navigates through goNext.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCheckComplateEvent(event: CheckCompleteEvent){

        goNext()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The androidx splash screen must be installed before super.onCreate.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        Navigator.initialize(this)
        EventBus.getDefault().register(this)
        initOpenAdConfig()
        getOpenAD()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops a destroyed activity from receiving further ad or check events.
        EventBus.getDefault().unregister(this)
    }
}
