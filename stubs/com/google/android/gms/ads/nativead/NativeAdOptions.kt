// Stand-in for Google Mobile Ads' NativeAdOptions (see MobileAds).
package com.google.android.gms.ads.nativead

import com.google.android.gms.ads.VideoOptions

class NativeAdOptions private constructor() {
    class Builder {
        fun setMediaAspectRatio(ratio: Int) = this
        fun setVideoOptions(options: VideoOptions) = this
        fun build() = NativeAdOptions()
    }

    companion object {
        const val NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE = 2
    }
}
