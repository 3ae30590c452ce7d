package unnamed

import android.view.View
import android.view.ViewGroup
import com.tappx.ads.AdChain
import com.tappx.ads.AdData
import com.tappx.ads.AdDisplay
import com.tappx.ads.AdDisplayManager
import com.tappx.ads.AdError
import com.tappx.ads.AdHandler
import com.tappx.ads.AdLoader
import com.tappx.ads.HtmlAdHandler
import com.tappx.ads.HtmlAdRenderer

/**
 * The tappx banner: the bundled ad chain loads the unit's "tappx_key" and the bundled display
 * manager renders what it loaded into the banner container. A failed load or render rolls the
 * banner on.
 */
class TappxBanner(unit: String, model: AdConfig.AdKeySet) : AdProvider(unit, model) {

    private val chain = AdChain(listOf<AdHandler.Factory>(HtmlAdHandler.Factory()))

    private val display = AdDisplayManager(listOf(HtmlAdRenderer.Filter()))

    override fun attachView(container: ViewGroup?): View? {
        super.attachView(container)
        display.setListener(object : AdDisplay.Listener {
            override fun onRendered(adData: AdData, view: View) {
                mBannerView = view
                addToContainer(container, view)
                notifyShow()
            }

            override fun onImpression(adData: AdData) {}

            override fun onClick(adData: AdData) {
                notifyClick()
            }

            override fun onClosed(adData: AdData) {
                release()
            }

            override fun onError(error: AdError) {
                log(error.message)
            }
        })
        chain.setListener(object : AdLoader.Listener {
            override fun onLoaded(adData: AdData, handler: AdHandler) {
                if (!display.tryRender(context, adData)) {
                    log("no renderer for the ad")
                }
            }

            override fun onLoadFailed(error: AdError) {
                log(error.message)
            }
        })
        if (!chain.start(context, AdData(getAdKey("tappx_key")))) {
            log("no handler for the unit")
        }
        return mBannerView
    }

    override fun destroy() {
        super.destroy()
        chain.cancelCurrent()
        chain.cancelPending()
        display.releasePending()
        display.release()
    }

    override fun getNetworkName(): String = "tappx"
}
