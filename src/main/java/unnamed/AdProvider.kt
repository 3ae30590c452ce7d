package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import lib.page.core.BaseActivity2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Base of the rolling banner's providers, one per ad network. AdController creates a provider for
 * a unit, binds it to the activity and asks it to attach its view to the banner container; the
 * provider then reports back through the activity's AdController: a failure (log) rolls the
 * banner to the next unit, a shown ad (notifyShow) marks the unit loaded on the debug label.
 * The provider lets go of its view when the page pauses and of its ad when the page is destroyed.
 */
abstract class AdProvider(unit: String, model: AdConfig.AdKeySet) {
    @JvmField
    val adUnit: String = unit

    /** The unit's keys from the remote config's key set. */
    @JvmField
    val values: HashMap<String, String> = model.values

    lateinit var activity: BaseActivity2

    @JvmField
    var context: Context? = null

    /** The view this provider added to the banner container, if any. */
    @JvmField
    var mBannerView: View? = null

    @JvmField
    var isSdkInitialized = false

    /** Set once the load is reported (shown or failed) or the provider is released. */
    private var done = false

    open fun bindActivity(activity: BaseActivity2?): AdProvider {
        if (activity != null) {
            this.activity = activity
            this.context = activity
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        }
        return this
    }

    /**
     * Starts this provider's load into [container]; subclasses call this first, then add their view.
     * Returns the provider's view, which may still be hidden until its ad arrives.
     */
    open fun attachView(container: ViewGroup?): View? {
        Logger2.log(TAG, "$adUnit ${getNetworkName()} request")
        adController()?.updateDebugLabel(adUnit, AdController.stateRequest)
        return mBannerView
    }

    /** Puts [view] in the banner container in place of the banner shown before. */
    fun addToContainer(container: ViewGroup?, view: View) {
        container?.removeAllViews()
        container?.addView(view)
    }

    /** The key set's value for [key], or "" when the remote config gives none. */
    fun getAdKey(key: String): String = values[key] ?: ""

    /** Reports a failed load: the provider lets go of its view and the banner rolls to the next unit. */
    fun log(message: String) {
        Logger2.log(TAG, "$adUnit ${getNetworkName()} fail :: $message")
        if (done) {
            return
        }
        done = true
        val controller = adController()
        release()
        if (controller != null) {
            controller.updateDebugLabel(adUnit, AdController.stateError)
            controller.retryNext()
        }
    }

    /** Reports that the ad is on show. */
    fun notifyShow() {
        Logger2.log(TAG, "$adUnit ${getNetworkName()} show")
        if (done) {
            return
        }
        done = true
        adController()?.updateDebugLabel(adUnit, AdController.stateLoaded)
        // the shown banner stays for the refresh interval, then the next unit loads
        adController()?.refreshBanners()
    }

    fun notifyClick() {
        Logger2.log(TAG, "$adUnit ${getNetworkName()} click")
    }

    abstract fun getNetworkName(): String

    /** Removes this provider's view from the banner container and stops listening to the page. */
    open fun release() {
        done = true
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        val view = mBannerView
        (view?.parent as? ViewGroup)?.removeView(view)
    }

    /** Releases the provider for good, with its network's ad. */
    open fun destroy() {
        release()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPagePause(event: PagePauseEvent) {
        if (::activity.isInitialized && event.activity === activity) {
            release()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPageDestroy(event: PageDestroyEvent) {
        if (::activity.isInitialized && event.activity === activity) {
            destroy()
        }
    }

    private fun adController(): AdController? =
        if (::activity.isInitialized) activity.adController else null

    companion object {
        private const val TAG = "ADDEV_BANNER"
    }
}
