/*
 * Runs a rolling banner slot for an activity. Attaching reads the ad_container view, fills a queue
 * from AdManager's rolling list and tries the units in order until one yields a provider, which is
 * bound to the activity and given the container. A unit with no key, no provider or a load
 * exception is skipped for the next one. The controller registers on EventBus when built, marks a
 * refresh pending on each ModelPresenter event, and refreshBanners schedules a reload after the
 * refresh interval. Pausing cancels scheduled reloads and clears the shown flag, so the next
 * attach loads again; destroying also unregisters from EventBus.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.hardware.display.DisplayManager
import android.os.Build
import android.os.Handler
import android.os.PowerManager
import android.view.Display
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.LinkedList
import java.util.Queue
import lib.page.core.BaseActivity2
import lib.page.core.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AdController() {

    /**
     * Set once attach starts loading; while it is true, later attach calls keep the current
     * banner, until onPause resets it.
     */
    private var bannerShown = false

    /**
     * Delay in milliseconds before refreshBanners reloads: 20000 means 20 seconds unless
     * setTimeout or setRefreshInterval changes it.
     */
    private var refreshIntervalMs: Long = 20000

    /**
     * Time of the last loaded banner, which the debug label uses to show the seconds between
     * loads.
     */
    private var lastUpdateTime: Long = System.currentTimeMillis()

    private var elapsedSeconds: Long = 0

    /**
     * Units left to try in this round; loadNextBanner removes one per attempt, so a round ends
     * when the queue runs empty.
     */
    private val unitQueue: Queue<String> = LinkedList()

    private var activity: BaseActivity2? = null

    var container: ViewGroup? = null

    private var typeLabel: TextView? = null

    /**
     * Set by onRefreshEvent and cleared by the next refreshBanners call.
     */
    private var refreshPending = false

    /**
     * Built with the no-argument constructor, so it posts to the Looper of the thread that creates
     * the controller; it carries only the delayed reload.
     */
    private var handler = Handler()

    private val adContainerId = R.id.ad_container

    /**
     * Pref keys, and the request, error and loaded states that updateDebugLabel takes.
     */
    companion object ToggleKey {
        val enabled = true
        val visibleAdInfoKey = "KEY_VISIBLE_AD_INFO"
        val openAdStatusKey = "KEY_VISIBLE_OPEN_AD_STATUS"

        val stateRequest = 0
        val stateError = 1
        val stateLoaded = 2
    }

    init {
        // Needed for onRefreshEvent to receive events; onDestroy is the only place that
        // unregisters.
        EventBus.getDefault().register(this)
    }

    /** When the screen's ads started; BaseActivity2 sets it as it builds the controller. */
    var startTime: Long = 0

    /** The pre-ad settings from the remote config, handed on by BaseActivity2. */
    var preAdModel: PreAdConfig.PreAdModel? = null

    private var pendingAd: AdProvider? = null

    fun setPendingAd(provider: AdProvider?) {
        pendingAd = provider
    }

    /** The remote config's ad time: how long a banner stays before the next one loads. */
    fun setTimeout(time: Long) = setRefreshInterval(time)

    /**
     * register, resume and release(activity) all go through attach, which loads only when the
     * container is visible and no banner is shown.
     */
    fun register(activity: BaseActivity2) = attach(activity)

    fun resume(activity: BaseActivity2) = attach(activity)

    /**
     * pause and prepare both end in onPause, while release() ends in onDestroy.
     */
    fun pause() = pauseBanner()

    fun release() = destroy()

    /** A full-screen ad is about to show: the banner pauses until release(activity). */
    fun prepare() = pauseBanner()

    fun release(activity: BaseActivity2) = attach(activity)

    fun setContainerColor(color: Int) {
        container?.setBackgroundColor(color)
    }

    fun onProviderAttached(provider: AdProvider) {}

    fun onKeyLoaded(adKey: AdConfig.AdKeySet) {}

    /**
     * Maps the key's type to a provider class. A null or unlisted type gives null, and both admob
     * types give null when PermissionHelper.isXiaomiOrHuawei() is true and the
     * SPECIFIC_OS_NOT_SHOW_AD pref, true by default, is set.
     */
    fun createProvider(unitName: String, adKey: AdConfig.AdKeySet): AdProvider? {
      val type = adKey.type
      if (type != null) {
        when (type) {
          "pubmatic_banner" -> return PubmaticBanner(unitName, adKey)
          "adpopcorn_n" -> return AdpopcornNBanner(unitName, adKey)
          "taboola" -> return TaboolaBanner(unitName, adKey)
          "velsavia" -> return VelsaviaBanner(unitName, adKey)
          "adpopcorn" -> return AdpopcornBanner(unitName, adKey)
          "exelbid" -> return ExelBidBanner(unitName, adKey)
          "inmobi" -> return InmobiBanner(unitName, adKey)
          "admob_n" -> return if (PermissionHelper.isXiaomiOrHuawei() &&
            Prefs.get("SPECIFIC_OS_NOT_SHOW_AD", true)) null else AdMobNativeProvider(unitName, adKey)
          "adpie_n" -> return AdpieNBanner(unitName, adKey)
          "pangle" -> return PangleBanner(unitName, adKey)
          "a_vungle" -> return VungleBanner(unitName, adKey)
          "exelbid_banner" -> return ExelbidImageBanner(unitName, adKey)
          "aps" -> return ApsBanner(unitName, adKey)
          "man" -> return ManBanner(unitName, adKey)
          "tnk" -> return TnkBanner(unitName, adKey)
          "adlib" -> return AdlibBanner(unitName, adKey)
          "admob" -> return if (PermissionHelper.isXiaomiOrHuawei() &&
            Prefs.get("SPECIFIC_OS_NOT_SHOW_AD", true)) null else AdmobBanner(unitName, adKey)
          "adpie" -> return AdpieBanner(unitName, adKey)
          "cauly" -> return CaulyBanner(unitName, adKey)
          "pubnative_n" -> return PubnativeNBanner(unitName, adKey)
          "mobon" -> return MobonBanner(unitName, adKey)
          "tappx" -> return TappxBanner(unitName, adKey)
          "tnk_n" -> return TnkNBanner(unitName, adKey)
          "inmobi_n" -> return InmobiNBanner(unitName, adKey)
          "facebook" -> return FacebookBanner(unitName, adKey)
          "coupang" -> return CoupangBanner(unitName, adKey)
          "facebook_n" -> return FacebookNBanner(unitName, adKey)
          "mobwith_n" -> return MobwithNBanner(unitName, adKey)
          "pangle_n" -> return PangleNBanner(unitName, adKey)
          "mobwith" -> return MobwithBanner(unitName, adKey)
          "pubnative" -> return PubnativeBanner(unitName, adKey)
          "a_vungle_n" -> return VungleNBanner(unitName, adKey)
        }
      }
    return null
  }

    /**
     * Refills the queue in rolling-list order and asks AdManager to load the list first when it is
     * empty; clearing first drops units left over from the last round.
     */
    fun reloadRollingList() {
        val manager = AdManager.getInstance()
        unitQueue.clear()
        if (manager.mRollingList.isEmpty()) {
            manager.loadRollingList()
        }
        for (unit in manager.mRollingList) {
            unitQueue.offer(unit)
        }
    }

    fun setActivity(activity: BaseActivity2) {
        this.activity = activity
    }

    /**
     * From API 20 this is true when any display's state is not STATE_OFF and false otherwise;
     * below API 20 it asks PowerManager.isScreenOn.
     */
    fun isScreenOn2(context: Context): Boolean {
        val screenOn: Boolean
        if (Build.VERSION.SDK_INT >= 20) {
            val dm = context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
            screenOn = false
            for (display in dm.displays) {
                if (display.state != Display.STATE_OFF) {
                    // Display was found on
                    return true
                }
            }
        } else {
            val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
            screenOn = powerManager.isScreenOn
        }
        return screenOn
    }

    /**
     * Called by loadNextBanner after a failed unit, so the two methods call each other. Each poll
     * removes a unit, so the chain ends when the queue is empty: with units a, b and c where a has
     * no key, a is dropped and b is tried. Exceptions here are dropped.
     */
    fun retryNext() {
        try {
            if (unitQueue.isNotEmpty()) {
                loadNextBanner()
            }
        } catch (e: Exception) {
        }
    }

    fun setLastUpdateTime(time: Long) {
        lastUpdateTime = time
    }

    fun setRefreshInterval(intervalMs: Long) {
        refreshIntervalMs = intervalMs
    }

    /**
     * Shows the unit and its state only while the visibleAdInfoKey pref is true; otherwise it
     * hides the label.
     */
    fun updateDebugLabel(unit: String, state: Int) {
        if (Prefs.get(visibleAdInfoKey, false)) {
            if (state == stateLoaded) {
                typeLabel?.setBackgroundColor(Color.BLACK)
                // Whole seconds since the last load, truncated, so a load 12,999 ms later shows
                // "unit :: 12"; this load then becomes the new reference.
                elapsedSeconds = (System.currentTimeMillis() - lastUpdateTime) / 1000
                lastUpdateTime = System.currentTimeMillis()
                typeLabel?.setText(unit + " :: " + elapsedSeconds)
            } else if (state == stateRequest) {
                typeLabel?.setBackgroundColor(Color.BLUE)
                typeLabel?.setText(unit + " request")
            } else if (state == stateError) {
                // Error keeps the request text, and only the red background tells it apart from
                // the blue request state.
                typeLabel?.setBackgroundColor(Color.RED)
                typeLabel?.setText(unit + " request")
            }
            typeLabel?.setVisibility(View.VISIBLE)
        } else {
            typeLabel?.setVisibility(View.GONE)
        }
    }

    fun loadNextBanner() {
        // A null or empty name ends the round, as happens once every unit has failed.
        val unitName = unitQueue.poll()
        if (unitName == null || unitName.isEmpty()) {
            return
        }
        try {
            val c = AppContext.getContext()
            // With the screen off the call returns without trying the rest; those units stay
            // queued until the next reload clears them.
            if (!isScreenOn2(c)) {
                Logger2.debug("JDOE", "LCD OFF!!")
                return
            }
            // A unit missing from the config's keyset is skipped for the next one.
            val keyset = AdManager.getInstance().getAdConfig().keyset
            val adKey = keyset?.get(unitName)

            if (adKey == null) {
                retryNext()
                return
            }

            val provider = createProvider(unitName, adKey)
            if (provider == null) {
                retryNext()
                return
            }

            // The provider gets the activity before the container; both are whatever attach or
            // setActivity last stored.
            provider!!.bindActivity(activity)
            provider!!.attachView(container)
        } catch (e: Exception) {
            // Any failure is reported to Crashlytics, and the next unit is tried.
            FirebaseCrashlytics.getInstance().recordException(e)
            retryNext()
        }

    }

    fun attach(activity: BaseActivity2) {
    this.activity = activity
    // The layout must hold R.id.ad_container; if that view is missing or not visible, nothing
    // loads.
    container = activity.findViewById<ViewGroup>(adContainerId)
    if (container?.visibility == View.VISIBLE && !bannerShown) {
      bannerShown = true
      typeLabel = activity.findViewById<TextView>(R.id.ad_type)
      reloadRollingList()
      loadNextBanner()
    }
  }

    fun destroy() {
        onDestroy()
    }

    fun pauseBanner() {
        onPause()
    }

    /**
     * Needs activity set by attach or setActivity, or activity!! throws. After unregistering,
     * ModelPresenter events no longer reach this controller.
     */
    fun onDestroy() {
        Logger2.verbose("KROE", "removeBannerOnDestory")
        handler.removeCallbacksAndMessages(null)
        EventBus.getDefault().post(PageDestroyEvent(activity!!))
        EventBus.getDefault().unregister(this)
    }

    /**
     * Cancels any scheduled reload and clears bannerShown, so the next resume or release(activity)
     * loads a fresh round.
     */
    fun onPause() {
        Logger2.verbose("JDOE", "removeBannerOnPause")
        handler.removeCallbacksAndMessages(null)
        EventBus.getDefault().post(PagePauseEvent(activity!!))
        bannerShown = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: ModelPresenter) {
        refreshPending = true
    }

    /**
     * Each call cancels any earlier scheduled reload, so only the latest one runs,
     * refreshIntervalMs later, and starts a new round from the top of the rolling list.
     */
    fun refreshBanners() {
        Logger2.debug("JDOE", "REFRESH BANNERS!!")

        if (refreshPending) {
            refreshPending = false
            val current = activity
            if (current != null) {
                setActivity(current)
            }
        }
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(
                {
                    reloadRollingList()
                    loadNextBanner()
                    Logger2.info("JDOE", " refreshBanner")
                }, refreshIntervalMs)
    }
}
