package unnamed

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.igaworks.ssp.SSPErrorCode
import com.igaworks.ssp.part.nativead.SSPNativeAd
import com.igaworks.ssp.part.nativead.listener.INativeAdEventCallbackListener
import lib.page.core.R

/**
 * The AdPopcorn SSP native banner of the unit's "adpopcorn_app_key" and
 * "adpopcorn_n_placement_id", shown in view_native_adpopcorn once loaded. A failed load rolls the
 * banner on.
 */
class AdpopcornNBanner(unit: String, model: AdConfig.AdKeySet) : AdProvider(unit, model) {

    private var nativeAd: SSPNativeAd? = null

    override fun attachView(container: ViewGroup?): View? {
        super.attachView(container)
        val ad = SSPNativeAd(context)
        nativeAd = ad
        ad.setPlacementAppKey(getAdKey("adpopcorn_app_key"))
        ad.setPlacementId(getAdKey("adpopcorn_n_placement_id"))
        ad.setNativeAdEventCallbackListener(object : INativeAdEventCallbackListener {
            override fun onNativeAdLoadSuccess() {
                val view = bindView(container, ad)
                mBannerView = view
                addToContainer(container, view)
                ad.reportImpression()
                notifyShow()
            }

            override fun onNativeAdLoadFailed(error: SSPErrorCode) {
                log(error.errorMessage)
            }

            override fun onImpression() {}

            override fun onClicked() {
                notifyClick()
            }
        })
        ad.loadAd()
        return null
    }

    private fun bindView(container: ViewGroup?, ad: SSPNativeAd): View {
        val view = LayoutInflater.from(context).inflate(R.layout.view_native_adpopcorn, container, false)
        val data = ad.nativeData
        view.findViewById<TextView>(R.id.title).text = data.title
        view.findViewById<TextView>(R.id.desc).text = data.description
        view.findViewById<TextView>(R.id.button).text = data.callToAction
        Glide.with(view).load(data.iconImageUrl).into(view.findViewById<ImageView>(R.id.imageView))
        Glide.with(view).load(data.mainImageUrl).into(view.findViewById<ImageView>(R.id.main_image))
        view.setOnClickListener {
            ad.reportClick()
            context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(data.landingUrl)))
        }
        return view
    }

    override fun destroy() {
        super.destroy()
        nativeAd?.destroy()
    }

    override fun getNetworkName(): String = "adpopcorn_n"
}
