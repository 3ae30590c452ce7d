package unnamed

import android.view.View
import android.view.ViewGroup
import com.mobon.sdk.RectBannerView
import org.json.JSONObject

/**
 * The rolling banner's Mobon provider: asks Mobon for an ad of the unit's id and shows it in a
 * Mobon banner view; a failed request or no fill rolls the banner on to the next unit.
 */
class MobonBanner(unit: String, model: AdConfig.AdKeySet) : AdProvider(unit, model) {

    override fun attachView(container: ViewGroup?): View? {
        super.attachView(container)
        val context = this.context
        if (context == null) {
            log("no activity")
            return null
        }
        val unitId = getAdKey("mobon_unit_id")
        val params = MobonAdManager.createParams(context)
        params["s"] = unitId
        MobonAdManager.requestAd(context, unitId, params, false, TIMEOUT_MILLIS, false, object : AdCallback {
            override fun onResult(isSuccess: Boolean, result: JSONObject?, errorMessage: String?) {
                if (!isSuccess || result == null) {
                    log(errorMessage ?: "no fill")
                    return
                }
                val banner = RectBannerView(context, "BANNER_320x50").setUnitId(unitId)
                mBannerView = banner
                addToContainer(container, banner)
                banner.loadAdData(result.toString(), false)
                notifyShow()
            }
        })
        return null
    }

    override fun getNetworkName(): String = "mobon"

    companion object {
        private const val TIMEOUT_MILLIS = 5000
    }
}
