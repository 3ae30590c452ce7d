package unnamed

import android.view.View
import android.view.ViewGroup
import com.velsavia.mobileads.OutStreamView
import com.velsavia.ucx.UcxErrorCode

/**
 * The velsavia banner: the bundled out-stream video view, loaded with the unit's
 * "velsavia_adunit_id". Its failure rolls the banner on; a prepared video counts as shown.
 */
class VelsaviaBanner(unit: String, model: AdConfig.AdKeySet) : AdProvider(unit, model) {

    override fun attachView(container: ViewGroup?): View? {
        super.attachView(container)
        val outStream = OutStreamView(context)
        outStream.setVideoAdListener(object : OutStreamView.AdListener {
            override fun onAdLoaded(outStreamView: OutStreamView) {
                notifyShow()
            }

            override fun onAdFailed(outStreamView: OutStreamView, errorCode: UcxErrorCode) {
                log(errorCode.name)
            }

            override fun onAdProgress(outStreamView: OutStreamView, now: Float, total: Float) {}

            override fun onAdFinish(outStreamView: OutStreamView) {}
        })
        mBannerView = outStream
        addToContainer(container, outStream)
        outStream.loadAd(getAdKey("velsavia_adunit_id"))
        return outStream
    }

    override fun destroy() {
        super.destroy()
        (mBannerView as? OutStreamView)?.closeAd()
    }

    override fun getNetworkName(): String = "velsavia"
}
