// Stand-in for Google Mobile Ads' LoadAdError (see MobileAds).
package com.google.android.gms.ads

class LoadAdError(val code: Int, val message: String, val domain: String) {
    override fun toString() = "LoadAdError(code=$code, message=$message, domain=$domain)"
}
