/*
 * Loads a 300x250 APS banner into a container the caller supplies. setup hands off to
 * setupActivity, which runs the base setup and then initApsSdk, and initApsSdk sets ready.
 * attachContainer checks ready and builds an auto-refreshing request. When a bid arrives, it
 * creates a DTBAdView that fetches the bid and reports back through ApsBannerListener. setup must
 * run before attachContainer, or the ad fails at once.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import com.amazon.device.ads.AdError
import com.amazon.device.ads.AdRegistration
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdNetwork
import com.amazon.device.ads.DTBAdNetworkInfo
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdResponse
import com.amazon.device.ads.DTBAdSize
import com.amazon.device.ads.DTBAdView
import com.amazon.device.ads.MRAIDPolicy
import com.amazon.device.ads.SDKUtilities
import lib.page.core.BaseActivity2

/**
 * Requests one 300x250 slot through APS. ready becomes true only once initApsSdk has registered
 * the SDK.
 */
class ApsBannerAdapter(unit: String, model: AdConfig.AdKeySet) : AbstractRectAd(unit, model) {
    /**
     * Kept as a field so that destroyAd can stop the same request that attachContainer started.
     */
    private lateinit var mDTBloader: DTBAdRequest
    private var uuid: String? = null

    init {
        label = "aps_mid"
    }

    override fun setup(activity: BaseActivity2): AbstractRectAd {
        setupActivity(activity)
        return this
    }

    /**
     * The loader is lateinit and set only once attachContainer gets past the ready check, so
     * calling this before then does nothing.
     */
    override fun destroyAd() {
        if (::mDTBloader.isInitialized) mDTBloader.stop()
    }

    override fun attachContainer(container: ViewGroup?): View? {
        super.attachContainer(container)
        // Fails the ad right away when the SDK has not been registered, so no request or view is
        // created.
        if (!ready) {
            onAdFailed("NOT init SDK")
            return null
        }

        // The uuid is read again on each attach and passed as the slot id of the 300x250 size.
        this.uuid = getStringResource("aps_uuid")

        mDTBloader = DTBAdRequest()
        mDTBloader.setSizes(DTBAdSize(300, 250, uuid))
        mDTBloader.setAutoRefresh()
        mDTBloader.loadAd(object : DTBAdCallback {
            override fun onFailure(adError: AdError) {
                onAdFailed(adError.message)
            }

            override fun onSuccess(dtbAdResponse: DTBAdResponse) {
                Logger2.log(tag, "BannerAPS onSuccess()")
                SDKUtilities.getPricePoint(dtbAdResponse)
                val bidInfo = SDKUtilities.getBidInfo(dtbAdResponse)
                Logger2.log("DEV_AD", "BIDINFO :: \n$bidInfo")

                // The listener passes this view's load, failure and click events back to this
                // adapter.
                val adView = DTBAdView(mActivity, ApsBannerListener(this@ApsBannerAdapter));
                adView.fetchAd(bidInfo)
                this@ApsBannerAdapter.adView = adView
                container?.addView(adView)
                onAdLoaded()
            }
        })

        // Returns whatever adView holds at this point; the success callback sets it only when a
        // bid arrives.
        return adView
    }

    /**
     * Runs only when the unit is enabled and an activity is present. Otherwise ready stays
     * unchanged.
     */
    fun initApsSdk() {
        if (adManager.isEnabled(unitId)) {
            val key = getStringResource("aps_app_id")
            mActivity.let {
                AdRegistration.getInstance(key, it)
                // Sets MAX as the ad network before the MRAID settings that follow.
                val dtbAdNetworkInfo = DTBAdNetworkInfo(DTBAdNetwork.MAX)
                AdRegistration.setAdNetworkInfo(dtbAdNetworkInfo)
                AdRegistration.setMRAIDSupportedVersions(arrayOf("1.0", "2.0", "3.0"))
                AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM)
                ready = true
            }
        }
    }

    fun setupActivity(activity: BaseActivity2) : ApsBannerAdapter {
        // The base setup runs first, because initApsSdk then reads mActivity and unitId.
        super.setup(activity)
        initApsSdk()
        return this
    }
}
