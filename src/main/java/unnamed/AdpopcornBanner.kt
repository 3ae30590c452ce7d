package unnamed

import android.view.View
import android.view.ViewGroup
import com.igaworks.ssp.AdSize
import com.igaworks.ssp.SSPErrorCode
import com.igaworks.ssp.part.banner.AdPopcornSSPBannerAd
import com.igaworks.ssp.part.banner.listener.IBannerEventCallbackListener

/**
 * The AdPopcorn SSP banner (320x50) of the unit's "adpopcorn_app_key" and
 * "adpopcorn_placement_id". A failed load rolls the banner on.
 */
class AdpopcornBanner(unit: String, model: AdConfig.AdKeySet) : AdProvider(unit, model) {

    override fun attachView(container: ViewGroup?): View? {
        super.attachView(container)
        val banner = AdPopcornSSPBannerAd(context)
        banner.setPlacementAppKey(getAdKey("adpopcorn_app_key"))
        banner.setPlacementId(getAdKey("adpopcorn_placement_id"))
        banner.setAdSize(AdSize.BANNER_320x50)
        banner.setBannerEventCallbackListener(object : IBannerEventCallbackListener {
            override fun OnBannerAdReceiveSuccess() {
                notifyShow()
            }

            override fun OnBannerAdReceiveFailed(error: SSPErrorCode) {
                log(error.errorMessage)
            }

            override fun OnBannerAdClicked() {
                notifyClick()
            }
        })
        mBannerView = banner
        addToContainer(container, banner)
        banner.loadAd()
        return banner
    }

    override fun destroy() {
        super.destroy()
        (mBannerView as? AdPopcornSSPBannerAd)?.stopAd()
    }

    override fun getNetworkName(): String = "adpopcorn"
}
