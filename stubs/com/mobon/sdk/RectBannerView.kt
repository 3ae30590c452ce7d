// Stand-in for the Mobon SDK's banner view (com.mobon.sdk, a vendor SDK that no registry reachable
// here serves). It keeps the unit and the ad data it is given and draws no creative.
package com.mobon.sdk

import android.content.Context
import android.widget.FrameLayout

class RectBannerView(context: Context, val bannerType: String) : FrameLayout(context) {
    var unitId: String = ""
        private set
    var adData: String? = null
        private set

    fun setUnitId(unitId: String): RectBannerView {
        this.unitId = unitId
        return this
    }

    fun setMainLayout(data: String) {
        adData = data
    }

    fun loadAdData(data: String, preload: Boolean) {
        adData = data
    }
}
