package unnamed

import android.view.View
import android.view.ViewGroup
import com.telvilia.ads.view.banner.BannerView
import com.telvilia.ads.view.base.AdsBaseView

/**
 * The rolling banner's Coupang provider: one product banner (BannerView) for the unit's widget id,
 * asked for with the partner ids of the unit's key set. A product that comes back is shown with its
 * title and price; a failed or empty answer rolls the banner on to the next unit.
 */
class CoupangBanner(unit: String, model: AdConfig.AdKeySet) : AdProvider(unit, model) {

    override fun attachView(container: ViewGroup?): View? {
        super.attachView(container)
        val context = this.context
        val widgetId = getAdKey("coupang_widget_id").toLongOrNull()
        if (context == null || widgetId == null) {
            log("no widget id")
            return null
        }
        AffiliateIds.instance.affiliateId = getAdKey("coupang_affiliate_id")
        AffiliateIds.instance.subId = getAdKey("coupang_sub_id")

        val banner = BannerView(context)
        banner.visibility = View.INVISIBLE
        banner.adListener = object : AdsBaseView.AdListener {
            override fun onAdLoaded() = notifyShow()

            override fun onAdFailedToLoad(message: String) = log(message)

            override fun onAdClicked() = notifyClick()
        }
        // the banner goes into the container first: the SDK binds a product only to an attached view
        mBannerView = banner
        addToContainer(container, banner)
        banner.loadAdData(widgetId, getAdKey("coupang_page"), getAdKey("coupang_placement"))
        return banner
    }

    override fun getNetworkName(): String = "coupang"
}
