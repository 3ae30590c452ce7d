// Stand-in for Google Mobile Ads' AdLoader (see MobileAds): every load fails with "no fill" through
// the listener's onAdFailedToLoad, posted to the main thread as the SDK answers.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

class AdLoader private constructor(private val listener: AdListener?) {
    fun loadAd(request: AdRequest) = fail()

    fun loadAds(request: AdRequest, count: Int) = fail()

    private fun fail() {
        Handler(Looper.getMainLooper()).post {
            listener?.onAdFailedToLoad(LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads"))
        }
    }

    class Builder(context: Context, adUnitId: String) {
        private var listener: AdListener? = null

        fun withNativeAdOptions(options: NativeAdOptions) = this

        fun forNativeAd(listener: NativeAd.OnNativeAdLoadedListener) = this

        fun withAdListener(listener: AdListener): Builder {
            this.listener = listener
            return this
        }

        fun build() = AdLoader(listener)
    }
}
