package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import org.json.JSONObject

/**
 * The rolling banner's Adlib provider: asks Adlib's request manager for a banner of the unit's
 * media key at the request address of Adlib's config (its default one while there is no config),
 * and shows the answer's image; any failure code (no network, no fill) rolls the banner on to the
 * next unit.
 */
class AdlibBanner(unit: String, model: AdConfig.AdKeySet) : AdProvider(unit, model) {

    override fun attachView(container: ViewGroup?): View? {
        super.attachView(container)
        val context = this.context
        if (context == null) {
            log("no activity")
            return null
        }
        val manager = AdRequestManager.getInstance()
        manager.setContext(context.applicationContext)
        val request = JSONObject()
            .put("adListener", object : ResponseListener2 {
                override fun onResponse(response: JSONObject) {
                    val image = ImageView(context)
                    mBannerView = image
                    addToContainer(container, image)
                    AdlibSettings.getInstance().displayImage(response.optString("img"), image)
                    notifyShow()
                }

                override fun onCode(code: Int) = log("code $code")
            })
            .put("url", AdlibSettings.getInstance().getConfig().requestUrl ?: DefaultUrls.REQUEST_URL)
            .put("mediaKey", getAdKey("adlib_key"))
            .put("type", BANNER_TYPE)
            .put("prod", 0)
            .put("width", 320)
            .put("height", 50)
            .put("eClient", "")
            .put("eLoad", "")
            .put("eAuto", "")
        manager.requestAd(request)
        return null
    }

    override fun getNetworkName(): String = "adlib"

    companion object {
        private const val BANNER_TYPE = 1
    }
}
