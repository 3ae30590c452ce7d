// Stand-in for Google Mobile Ads' VideoOptions (see MobileAds).
package com.google.android.gms.ads

class VideoOptions private constructor() {
    class Builder {
        fun setStartMuted(muted: Boolean) = this
        fun setCustomControlsRequested(requested: Boolean) = this
        fun build() = VideoOptions()
    }
}
