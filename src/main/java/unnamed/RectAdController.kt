package unnamed

import lib.page.core.BaseActivity2
import org.greenrobot.eventbus.EventBus

/**
 * The rect (300x250) ads of one screen, built by BaseActivity2 beside its AdController. The rect
 * ads (AbstractRectAd) report here the ad that won; a pause of the screen makes every rect ad of it
 * let go, and the debug label shows each unit's state.
 */
class RectAdController {
    /** When the screen's ads started; BaseActivity2 sets it as it builds the controller. */
    var startTime: Long = 0

    /** The pre-ad settings from the remote config, handed on by BaseActivity2. */
    var preAdModel: PreAdConfig.PreAdModel? = null

    private var activity: BaseActivity2? = null

    /** The rect ad waiting for its load, if any. */
    private var pendingAd: AbstractRectAd? = null

    /** The rect ad on show, if any. */
    private var loadedAd: AbstractRectAd? = null

    /** The remote config's ad time, in ms. */
    private var timeout: Long = 0

    fun setPendingAd(ad: AbstractRectAd?) {
        pendingAd = ad
    }

    fun setTimeout(time: Long) {
        timeout = time
    }

    fun register(activity: BaseActivity2) {
        this.activity = activity
    }

    fun resume(activity: BaseActivity2) {
        this.activity = activity
    }

    /** The screen pauses: each of its rect ads hides, destroys its ad and leaves the container. */
    fun pause() {
        activity?.let { EventBus.getDefault().post(PagePauseEvent(it)) }
        pendingAd = null
        loadedAd = null
    }

    fun release() {
        pause()
        activity = null
    }

    fun setLoadedAd(ad: AbstractRectAd) {
        loadedAd = ad
        if (pendingAd === ad) {
            pendingAd = null
        }
    }

    /** Shows [unit]'s state (AdController.stateRequest, stateError, stateLoaded) on the debug label. */
    fun updateAdState(unit: String, state: Int) {
        activity?.adController?.updateDebugLabel(unit, state)
    }
}
