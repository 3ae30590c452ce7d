// Stand-in for Google Mobile Ads' FullScreenContentCallback (see MobileAds).
package com.google.android.gms.ads

abstract class FullScreenContentCallback {
    open fun onAdShowedFullScreenContent() {}
    open fun onAdDismissedFullScreenContent() {}
}
