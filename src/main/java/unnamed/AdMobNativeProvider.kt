/*
 * Shows one native ad from the Google Mobile Ads SDK inside a container view. bindActivity goes
 * through init, which attaches the activity and then runs initAds; initAds stores the ad key and
 * sets isSdkInitialized only when the ad manager enables this unit. attachView then calls
 * requestAd, which inflates a hidden NativeAdView, adds it to the container and starts the
 * AdLoader. The loaded ad goes to handleNativeAd, which keeps it in nativeAd and fills the view.
 * The listener reports clicks and loads to the base class, and destroy releases the ad that is
 * held.
 */
package unnamed

import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import lib.page.core.BaseActivity2
import lib.page.core.R

class AdMobNativeProvider(unit: String, model: AdConfig.AdKeySet) : AdProvider(unit, model) {

    /**
     * Assigned only inside requestAd, so reading it before a request has been built throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adLoader: AdLoader
    /**
     * The ad shown now. handleNativeAd destroys the previous one before it replaces it, and
     * destroy releases it.
     */
    var nativeAd: NativeAd? = null
    /**
     * Set only by initAds when the unit is enabled. While it is null, requestAd does nothing.
     */
    var adKey: String? = null

    private fun requestAd(adContainer: ViewGroup?) {
        adKey?.let {
            val adLoaderBuilder = AdLoader.Builder(activity, it)
            // Only the first call inflates and loads; once mBannerView is set, later calls do nothing,
            // so a provider instance loads at most one ad.
            if(mBannerView == null) {
                val bView = activity.layoutInflater.inflate(R.layout.view_native_admob, null) as NativeAdView
                // The view goes into the container before any ad arrives. It stays invisible at
                // this stage and is later filled by populateAdView.
                bView.visibility = View.INVISIBLE
                addToContainer(adContainer, bView)
                mBannerView = bView
                // The SDK calls this with each loaded ad. The provider and the inflated view are
                // passed on, so handleNativeAd can check the activity before it touches the view.
                adLoaderBuilder.forNativeAd { unifiedNativeAd ->
                    handleNativeAd(this, bView, unifiedNativeAd)
                }

                val adloder = adLoaderBuilder.withAdListener(object : AdListener(){
                    override fun onAdClicked() {
                        super.onAdClicked()
                        notifyClick()
                    }

                    override fun onAdClosed() {
                        super.onAdClosed()
                    }

                    // A failed load is only logged: no notify method is called, and the empty,
                    // invisible view stays in the container.
                    override fun onAdFailedToLoad(error: LoadAdError) {
                        log("""
           domain: ${error.domain}, code: ${error.code}, message: ${error.message}
          """")
                    }

                    override fun onAdImpression() {
                        super.onAdImpression()
                    }

                    // Reports a show to the base class when the SDK signals a load. This callback
                    // can come before handleNativeAd has filled the view.
                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        notifyShow()
                    }

                    override fun onAdOpened() {
                        super.onAdOpened()
                    }
                }).build()

                adLoader = adloder

                adLoader.loadAd(AdRequest.Builder().build())
            }
        }

    }

    override fun attachView(parent: ViewGroup?): View? {
        super.attachView(parent)

        // isSdkInitialized is only set by initAds, and only when the ad policy enables this unit and a
        // key was read, so a disabled unit fails here instead of requesting.
        if (!isSdkInitialized) {
            log("NOT init SDK")
            return null
        }

        MobileAds.initialize(activity) {}
        requestAd(parent)

        // Returns the view that requestAd created on the first call, so later calls return the
        // same view without loading again.
        return mBannerView
    }

    /**
     * Binding goes through init, so every bind also runs initAds and refreshes adKey and
     * isSdkInitialized.
     */
    override fun bindActivity(owner: BaseActivity2?): AdProvider {
        init(owner)
        return this
    }

    override fun getNetworkName(): String {
        return "admob_n"
    }

    /**
     * Runs base cleanup first, then releases the native ad held by this provider.
     */
    override fun destroy() {
        super.destroy()
        nativeAd?.destroy()
    }

    private fun initAds() {
        MobileAds.initialize(activity) {}

        if (AdManager.getInstance().isEnabled(adUnit)) {
            // Reads the key named admob_native_key through the base class. This needs bindActivity
            // to have run first, as init makes sure.
            adKey = getAdKey("admob_native_key")
            isSdkInitialized = true
        }
    }

    companion object {
        /**
         * Lives in the companion object, so the provider is passed in explicitly. When the
         * activity is going away, the new ad is destroyed at once and the view is left as it is.
         * Otherwise the old ad is destroyed before the new one takes its place, so only one ad is
         * held at a time.
         */
        private fun handleNativeAd(
            provider: AdMobNativeProvider,
            adView: NativeAdView,
            nativeAd: NativeAd
        ) {
            val activity = provider.activity
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed || activity.isFinishing || activity.isChangingConfigurations) {
                nativeAd.destroy()
                return
            }
            provider.nativeAd?.destroy()
            provider.nativeAd = nativeAd
            provider.populateAdView(nativeAd, adView)
        }
    }

    /**
     * Attaches to the activity first, since initAds reads activity, the unit and the key through
     * the base class.
     */
    fun init(owner: BaseActivity2?): AdMobNativeProvider {
        super.bindActivity(owner)
        initAds()
        return this
    }

    /**
     * Each asset view is first looked up by id and assigned to its NativeAdView slot, so the view
     * knows which child shows which asset, and then it is filled. When an optional asset is
     * missing, body, call to action and stars are made INVISIBLE, which keeps their layout space,
     * while icon, price, store and advertiser are made GONE.
     */
    private fun populateAdView(nativeAd: NativeAd, adView: NativeAdView?) {
        adView?.headlineView = adView?.findViewById(R.id.ad_headline)
        adView?.bodyView = adView?.findViewById(R.id.ad_body)
        adView?.callToActionView = adView?.findViewById(R.id.ad_call_to_action)
        adView?.iconView = adView?.findViewById(R.id.ad_app_icon)
        adView?.priceView = adView?.findViewById(R.id.ad_price)
        adView?.starRatingView = adView?.findViewById(R.id.ad_stars)
        adView?.storeView = adView?.findViewById(R.id.ad_store)
        adView?.advertiserView = adView?.findViewById(R.id.ad_advertiser)
        (adView?.headlineView as TextView).text = nativeAd.headline

        // These assets aren't guaranteed to be in every NativeAd, so check before displaying them.
        if (adView?.bodyView != null) {
            if (nativeAd.body == null) {
                adView?.bodyView?.visibility = View.INVISIBLE
            } else {
                adView?.bodyView?.visibility = View.VISIBLE
                (adView?.bodyView as TextView).text = nativeAd.body
            }
        }
        if (adView?.callToActionView != null) {
            if (nativeAd.callToAction == null) {
                adView?.callToActionView?.visibility = View.INVISIBLE
            } else {
                adView?.callToActionView?.visibility = View.VISIBLE
                (adView?.callToActionView as Button).text = nativeAd.callToAction
            }
        }
        if (adView?.iconView != null) {
            if (nativeAd.icon == null) {
                adView?.iconView?.visibility = View.GONE
            } else {
                (adView?.iconView as ImageView).setImageDrawable(
                    nativeAd.icon?.drawable
                )
                adView.iconView?.visibility = View.VISIBLE
            }
        }
        if (adView?.priceView != null) {
            if (nativeAd.price == null) {
                adView?.priceView?.visibility = View.GONE
            } else {
                adView?.priceView?.visibility = View.GONE
                (adView?.priceView as TextView).text = nativeAd.price
            }
        }
        if (adView?.storeView != null) {
            if (nativeAd.store == null) {
                adView?.storeView?.visibility = View.GONE
            } else {
                adView?.storeView?.visibility = View.GONE
                (adView?.storeView as TextView).text = nativeAd.store
            }
        }
        if (adView?.starRatingView != null) {
            if (nativeAd.starRating == null) {
                adView?.starRatingView?.visibility = View.INVISIBLE
            } else {
                (adView?.starRatingView as RatingBar).rating = nativeAd.starRating!!.toFloat()
                adView.starRatingView?.visibility = View.VISIBLE
            }
        }
        if (adView?.advertiserView != null) {
            if (nativeAd.advertiser == null) {
                adView?.advertiserView?.visibility = View.GONE
            } else {
                (adView?.advertiserView as TextView).text = nativeAd.advertiser
                adView.advertiserView?.visibility = View.GONE
            }
        }

        // Registers the populated view with this native ad.
        adView?.nativeAd = nativeAd
    }
}
