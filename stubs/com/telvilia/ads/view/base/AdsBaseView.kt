// Stand-in for the Coupang ads SDK's base ad view (com.telvilia.ads.view.base, a vendor SDK that no
// registry reachable here serves). It keeps the bound data, checks the partner ids set up front,
// and hands the load, failure and click reports to the listener that the host sets, on the main
// thread.
package com.telvilia.ads.view.base

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import unnamed.AffiliateIds

abstract class AdsBaseView<T> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** What the host hears of this view's ad. */
    interface AdListener {
        fun onAdLoaded()
        fun onAdFailedToLoad(message: String)
        fun onAdClicked()
    }

    var adListener: AdListener? = null

    /** The data on show, set by bindData. */
    var originalData: T? = null

    private val mainHandler = Handler(Looper.getMainLooper())

    abstract fun loadAdData(widgetId: Long, affiliatePage: String?, affiliatePlacement: String?)
    abstract fun sendLoadImpressionEvent(url: String)
    abstract fun sendBaseImpressionEvent()
    abstract fun sendImpressionEvent()
    abstract fun sendClickEvent()
    abstract fun updateUiWithData(data: T)

    /** A load needs the partner's affiliate id; without it the load fails. */
    fun checkBaseParameters(): Boolean {
        if (AffiliateIds.instance.affiliateId.isEmpty()) {
            onAdFailedToLoad("affiliateId is not set")
            return false
        }
        return true
    }

    /** Shows [data] and reports its impressions. */
    fun bindData(data: T) {
        originalData = data
        updateUiWithData(data)
        sendBaseImpressionEvent()
        sendImpressionEvent()
    }

    fun onAdLoaded() {
        mainHandler.post { adListener?.onAdLoaded() }
    }

    fun onAdFailedToLoad(message: String) {
        mainHandler.post { adListener?.onAdFailedToLoad(message) }
    }

    fun onAdClicked() {
        mainHandler.post { adListener?.onAdClicked() }
    }
}
