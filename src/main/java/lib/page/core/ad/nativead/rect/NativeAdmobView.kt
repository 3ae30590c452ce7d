/*
 * A LinearLayout that inflates a native ad layout, requests one AdMob native ad for the unit id in
 * an AdModel, and binds the returned ad into that layout. loadAd or loadAdWithListener hides the
 * view and calls requestAd, which destroys the previous ad and builds an AdLoader. The loader
 * passes the ad to handleNativeAd, which stores it and calls bindNativeAd, while AdLoadListener
 * reports load, failure and click. The loading flag, shared with AdLoadListener, blocks a second
 * request until the first succeeds, fails or finds no key.
 */
package lib.page.core.ad.nativead.rect

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import lib.page.core.databinding.LayoutAdmobNativeRectBinding
import unnamed.AdModels
import unnamed.InitListener
import unnamed.Logger2

class NativeAdmobView(
    context: Context,
    attrs: AttributeSet,
) : LinearLayout(context, attrs) {
    /**
     * Set true when a request starts and cleared by handleNativeAd, by AdLoadListener on failure,
     * or when no ad key is found; while it is true, requestAd starts nothing.
     */
    var loading = false
    lateinit var admobBinding: LayoutAdmobNativeRectBinding
    /**
     * The last ad delivered by the loader; it is destroyed before each new request, when binding
     * fails and on detach.
     */
    var ad: NativeAd? = null


    val SAMPLE_AD_VIDEO_KEY = "ca-app-pub-3940256099942544/1044960115"
    val SAMPLE_AD_IMAGE_KEY = "ca-app-pub-3940256099942544/2247696110"
    val SAMPLE_AD_KEY = "ca-app-pub-3940256099942544/2247696110"



    init {
        // Initializes the Mobile Ads SDK each time a view is constructed, passing this view to
        // InitListener.
        MobileAds.initialize(context, InitListener(this))
        /*set view*/
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        admobBinding = LayoutAdmobNativeRectBinding.inflate(inflater)
        admobBinding.let {
            // The inflated root fills this layout in both dimensions.
            addView(it.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        }
    }

    /**
     * Runs as the forNativeAd callback; it clears loading because AdLoadListener only does so on
     * failure.
     */
    private fun handleNativeAd(view: NativeAdmobView, ad: NativeAd) {
        view.ad = ad
        Logger2.log("APP_NT_AD", "HAS VIDEO CONTENT :: ${ad.mediaContent?.hasVideoContent()}")
        view.bindNativeAd(ad)
        view.loading = false
    }


    fun destroyAd() {
        ad?.destroy()
    }

    fun setInit(value: Boolean) {
    }


    fun loadAd(
        action: String,
        adModel: AdModels.AdModel
    ) {
        // The view stays INVISIBLE, still taking its space, until bindNativeAd shows it or
        // requestAd hides it with GONE for a missing key.
        visibility = INVISIBLE
        requestAd(action, adModel, null)
    }

    fun loadAdWithListener(
        action: String,
        adModel: AdModels.AdModel,
        listener: LoadCallback
    ) {
        visibility = INVISIBLE
        requestAd(action, adModel, listener)
    }



    fun bindNativeAd(nativeAd: NativeAd) {
        try {
            visibility = VISIBLE
            val store = nativeAd.store
            val advertiser = nativeAd.advertiser
            val headline = nativeAd.headline
            val body = nativeAd.body
            val cta = nativeAd.callToAction
            val starRating = nativeAd.starRating
            val icon = nativeAd.icon

            // The media view stays disabled while the asset views are registered and is re-enabled
            // only after setNativeAd returns.
            admobBinding.mediaView.isEnabled = false

            /*setting*/
            admobBinding.nativeAdView.callToActionView = admobBinding.cta
            admobBinding.nativeAdView.headlineView = admobBinding.primary
            admobBinding.nativeAdView.mediaView = admobBinding.mediaView

            /*binding*/
            admobBinding.primary.text = headline
            admobBinding.cta.text = cta
            // Without an icon asset the icon view is removed from layout with GONE rather than
            // left empty.
            icon?.let {
                admobBinding.icon.visibility = VISIBLE
                admobBinding.icon.setImageDrawable(icon.drawable)
            } ?: let {
                admobBinding.icon.visibility = GONE
            }
            admobBinding.body?.let {
                admobBinding.nativeAdView.bodyView = admobBinding.primary
            }

            // Registers the ad with the asset views assigned above, so those views must be set
            // first.
            admobBinding.nativeAdView.setNativeAd(nativeAd)
            admobBinding.mediaView.isEnabled = true
        } catch (e: Exception) {
            // Any exception while binding destroys the stored ad and hides the whole view with
            // GONE.
            e.printStackTrace()
            ad?.destroy()
            visibility = GONE
        }
    }

    fun requestAd(
        action: String,
        adModel: AdModels.AdModel,
        listener: LoadCallback?
    ) {
        // The previous ad is destroyed even when the new request is then skipped because loading
        // is true or no key exists.
        destroyAd()
        // The unit id is read from adUnitIds under "ad_unit_id"; a null map or a missing entry
        // falls to the no-key branch below.
        adModel.adUnitIds?.get("ad_unit_id")?.let { adKey ->
            if (!loading) {
                loading = true
                val videoOptions =
                    VideoOptions.Builder().setStartMuted(true).setCustomControlsRequested(false).build()
                val nativeOptions = NativeAdOptions.Builder().setMediaAspectRatio(
                    NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE
                ).setVideoOptions(videoOptions).build()

                AdLoader.Builder(context, adKey).withNativeAdOptions(nativeOptions)
                    .forNativeAd { ad -> handleNativeAd(this, ad) }
                    .withAdListener(AdLoadListener(listener, action, this))
                    .withNativeAdOptions(nativeOptions).build().also {

                        // A mediationType of 1 uses loadAd, and any other value, such as 0, calls
                        // loadAds with a count of 1.
                        if (adModel.mediationType == 1) {
                            Logger2.log("APP_NT_AD", "MEDIATION :: USE")
                            it.loadAd(AdRequest.Builder().build())
                        } else {
                            it.loadAds(AdRequest.Builder().build(), 1)
                            Logger2.log("APP_NT_AD", "MEDIATION :: UNUSE")
                        }

                    }
            }
        } ?: let {
            // With no key the view is hidden with GONE and loading is reset, but the listener is
            // not called.
            Logger2.log("APP_NT_AD","ERROR :: NO ADKEY")
            visibility = GONE
            loading = false
        }
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Releases the current ad when the view leaves the window.
        ad?.destroy()
    }

    interface LoadCallback {
        fun onLoaded()
        fun onFail()
    }
}
