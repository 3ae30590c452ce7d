// Stand-in for Google Mobile Ads' NativeAd (see MobileAds): the type that a filled request would
// deliver; no request fills here.
package com.google.android.gms.ads.nativead

import android.graphics.drawable.Drawable
import com.google.android.gms.ads.VideoController

abstract class NativeAd {
    abstract val headline: String?
    abstract val body: String?
    abstract val callToAction: String?
    abstract val advertiser: String?
    abstract val store: String?
    abstract val price: String?
    abstract val starRating: Double?
    abstract val icon: Image?
    abstract val mediaContent: MediaContent?

    abstract fun destroy()

    abstract class Image {
        abstract val drawable: Drawable?
    }

    interface MediaContent {
        fun hasVideoContent(): Boolean
        val videoController: VideoController?
    }

    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(ad: NativeAd)
    }
}
