/*
 * Forwards a DTBAdView's banner events to its adapter. Load and click go to the matching adapter
 * callbacks, failure is reported with a fixed message, and open, close, leave-application and
 * impression events are ignored.
 */
package unnamed

import android.view.View
import com.amazon.device.ads.DTBAdBannerListener

class ApsBannerListener(private val adapter: ApsBannerAdapter) : DTBAdBannerListener {
    override fun onAdLoaded(adView: View) {
        adapter.onAdLoaded()
    }

    override fun onAdFailed(adView: View) {
        adapter.onAdFailed("APS FAIL")
    }

    override fun onAdClicked(adView: View) {
        adapter.onAdClicked()
    }

    override fun onAdOpen(adView: View) {
    }

    override fun onAdClosed(adView: View) {
    }

    override fun onAdLeftApplication(adView: View) {
    }

    override fun onImpressionFired(view: View?) {
    }
}
