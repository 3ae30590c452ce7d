// Stand-in for Google Mobile Ads' initialisation callback (see MobileAds).
package com.google.android.gms.ads.initialization

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(status: InitializationStatus)
}

interface InitializationStatus
