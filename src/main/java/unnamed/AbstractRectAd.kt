/*
 * Drives the lifecycle of one rectangular ad unit bound to an activity: setup registers it on the
 * EventBus and stores the activity, attachContainer records the host group and reports the
 * request, and subclasses build the view and call onAdLoaded or onAdFailed. The done flag lets
 * only the first of loaded, failed or hidden take effect. A loaded ad posts an ActivityPauseEvent
 * naming itself, so other registered ads for the same activity class tear themselves down while it
 * stays. Each teardown hides the view, calls destroyAd, unregisters from the bus and removes the
 * view from its container.
 */
package unnamed

import org.greenrobot.eventbus.Subscribe

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.HashMap
import lib.page.core.BaseActivity2
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus

/**
 * The unit id forms each analytics event name, and the key set's values map is read by
 * getStringResource.
 */
abstract class AbstractRectAd(unit: String, model: AdConfig.AdKeySet) {
    var values: HashMap<String, String>
    lateinit var mActivity: BaseActivity2

    var adView: View? = null
    protected var container: ViewGroup? = null
    val unitId: String
    var label: String? = null
    val tag = "ADDEV_RECT_AD"
    private var requestEventPrefix: String = "request_ad_"
    private var loadedEventPrefix: String = "loaded_ad_"
    private var errorEventPrefix: String = "error_ad_"
    private var clickEventPrefix = "onclick_ad_"

    val adManager: AdManager

    /**
     * Set once the ad has loaded, failed or been hidden, so later load or fail callbacks for this
     * instance do nothing.
     */
    var done = false
    var ready = false
    private var appVersion: String? = null

    init {
        adManager = AdManager.getInstance()
        this.unitId = unit
        values = model.values
    }

    /**
     * Call only after setup, because onAdRequested reads the lateinit mActivity and force-unwraps
     * its adController.
     */
    open fun attachContainer(group: ViewGroup?): View? {
        container = group
        onAdRequested()
        return null
    }

    fun attachToGroup(group: ViewGroup?, view: View) {
        if (group != null) {
            val params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
            // The params are RelativeLayout params whatever the group's type, so the bottom rule
            // applies only inside a RelativeLayout.
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            Logger2.verbose(tag, "GROUP :: " + group + " VIEW :: " + view + " :: " + params)
            group.addView(view, params)
        }
    }

    abstract fun destroyAd();

    /**
     * Registering here is what lets both onPauseEvent handlers receive events; they are the only
     * places that unregister.
     */
    open fun setup(activity: BaseActivity2): AbstractRectAd {
        EventBus.getDefault().register(this)
        this.mActivity = activity
        appVersion = readAppVersion()
        return this
    }

    // Falls back to the string resource named by the key when no value is configured.
    fun getStringResource(key: String): String {
        var value = values[key]
        // A null or empty configured value both fall through to the resource lookup; a key with no
        // matching string resource gives id 0, which getString rejects with an exception.
        if (value == null || value.length == 0) {
            val idx = AppContext.getContext().resources.getIdentifier(
                "@string/" + key,
                "string",
                AppContext.getContext().packageName
            )
            value = AppContext.getContext().getString(idx)
        }

        return value
    }

    fun readAppVersion(): String? {
        var appVersion = ""
        val context = AppContext.getContext()
        try {
            // Concatenating with "" turns a null versionName into the text "null", while a missing
            // package leaves the empty string.
            appVersion = "" + context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return appVersion
    }

    fun onAdRequested() {
        Logger2.log(tag, "$unitId onRequest!!")
        mActivity.adController!!.updateDebugLabel(unitId, AdController.stateRequest)
        logEvent(requestEventPrefix)
    }

    fun onAdClicked() {
        Logger2.log(tag, "$label onClick!!")
        logEvent(clickEventPrefix)
    }

    /**
     * Only the first failure is handled: the ad tears itself down through onPauseEvent with no ad
     * attached, then asks the controller to try the next unit.
     */
    fun onAdFailed(msg: String) {
        if (!done) {
            done = true

            Logger2.log(tag, "$unitId onFail!! :: $msg")
            logErrorEvent(errorEventPrefix, msg)
            val adController: AdController? = mActivity.adController
            // Because the event's ad is null, the handler's ad check passes and this same instance
            // is hidden, destroyed and unregistered before retryNext runs.
            onPauseEvent(ActivityPauseEvent(mActivity, null))
            if (adController != null) {
                adController.updateDebugLabel(this.unitId, AdController.stateError)
                mActivity.adController!!.retryNext()
            }
        }
    }

    fun hideView() {
        done = true
        if (adView != null) {
            adView!!.visibility = View.GONE
        }
    }

    /**
     * The ad counts as done even if adView is null or no rect controller exists, in which case
     * nothing is shown or logged.
     */
    fun onAdLoaded() {
        if (!done) {
            done = true
            Logger2.log(tag, "$unitId onLoad!!")
            try {
                if (adView != null) {
                    adView!!.visibility = View.VISIBLE

                    val rectAdController = mActivity.rectAdController

                    if (rectAdController != null) {
                        rectAdController.setLoadedAd(this)

                        // Every other registered ad whose activity has the same class name sees an
                        // ad that is not itself and tears down; this instance matches by identity
                        // and survives.
                        EventBus.getDefault().post(ActivityPauseEvent(mActivity, this));

                        rectAdController.updateAdState(unitId, AdController.stateLoaded);
                        logEvent(loadedEventPrefix);

                    }
                }
            } catch (ex: Exception) {
            }

        }
    }

    fun logEvent(event: String) {
        if (AdController.enabled) {
            // The stripped package name is computed but not used.
            val packageName = AppContext.getContext().packageName.replace("example.appmaker.", "")
            val params = Bundle()
            params.putString("PACKAGE", AppContext.getContext().packageName)
            // The event name is the prefix followed by the unit id, so a request for a unit "u1"
            // is logged as "request_ad_u1".
            Analytics.logEventWithBundle("$event$unitId", params)
        }
    }

    fun logErrorEvent(event: String, errorMsg: String?) {
        if (AdController.enabled) {
            // The stripped package name is computed but not used.
            val packageName = AppContext.getContext().packageName.replace("example.appmaker.", "")
            val params = Bundle()
            params.putString("PACKAGE", AppContext.getContext().packageName)
            params.putString("APP_VERSION", appVersion)
            params.putString("ERROR_MSG", errorMsg)
            Analytics.logEventWithBundle("$event$unitId", params)
        }
    }

    //<editor-fold desc="onPauseEvent(PagePauseEvent event)">
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPauseEvent(event: PagePauseEvent) {
        // This handler matches the exact activity instance, unlike the ActivityPauseEvent handler,
        // which compares class names.
        if (mActivity != null && event.activity === mActivity) {
            hideView()
            Logger2.log(tag, "PagePauseEvent!! :: " + unitId + " :: " + mActivity.javaClass.simpleName)
            destroyAd()
            EventBus.getDefault().unregister(this)
            Logger2.log(
                "ADDEV",
                "REMOVE :: " + adView + "=" + (adView != null && container != null)
            )
            if (adView != null && container != null) {
                Logger2.log("ADDEV_AD", "onPauseEvent!! mAdView remove")
                container!!.removeView(adView)
                adView = null
            }
        }
    }

    //</editor-fold>
    //<editor-fold desc="onPauseEvent(ActivityPauseEvent event)">
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPauseEvent(event: ActivityPauseEvent) {
        Logger2.log(tag, "onPauseEvent!! :: " + unitId + " :: " + mActivity.javaClass.simpleName + "_" + event.ad)
        try {
            // Comparing simple class names means a pause from any activity of the same class, not
            // just this instance, triggers teardown.
            if (mActivity.javaClass.simpleName == event.activity.javaClass.simpleName) {
                // A null ad means a teardown with no surviving ad, while a named ad spares only
                // itself.
                if(event.ad == null || event.ad !== this) {
                    hideView()
                    destroyAd()
                    EventBus.getDefault().unregister(this)
                    if (adView != null && container != null) {
                        container!!.removeView(adView)
                        adView = null
                    }
                }
            }
        } catch (ex: Exception) {
            // Exceptions during teardown are recorded to Crashlytics rather than thrown to the
            // event bus.
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }
    //</editor-fold>
}
