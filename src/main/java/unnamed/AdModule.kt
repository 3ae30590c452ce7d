package unnamed

import android.view.ViewGroup
import lib.page.core.BaseActivity2
import lib.page.core.ad.nativead.AdDialog

/**
 * One network's full-screen ad inside an [AdDialog]: the dialog loads, shows, attaches and
 * releases it through this API, and each network implements the steps below it.
 */
abstract class AdModule(
    protected val activity: BaseActivity2,
    protected val dialog: AdDialog?,
    private val duration: Long,
    protected val action: String?
) {
    abstract fun initialize(adModel: AdModels.AdModel)

    abstract fun showInstantAd(adModel: AdModels.AdModel, parent: ViewGroup)

    abstract fun showNativeAd(parent: ViewGroup)

    abstract fun isAdLoaded(): Boolean

    abstract fun destroyAd()

    /** Preloads the ad of [adModel]. */
    fun load(adModel: AdModels.AdModel) = initialize(adModel)

    /** Loads the ad of [adModel] and shows it in [parent] once it arrives. */
    fun show(adModel: AdModels.AdModel, parent: ViewGroup) = showInstantAd(adModel, parent)

    /** Shows the preloaded ad in [parent]. */
    fun attachTo(parent: ViewGroup) = showNativeAd(parent)

    fun isReady(): Boolean = isAdLoaded()

    /** The countdown before the dialog may close, in milliseconds. */
    fun duration(): Long = duration

    fun release() = destroyAd()
}
