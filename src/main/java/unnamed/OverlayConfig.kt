package unnamed

import com.google.gson.annotations.SerializedName

/**
 * The overlay settings of the remote config value "overlay_configure", parsed with Gson by
 * BaseActivity2 into Prefs "SPECIFIC_OS_NOT_SHOW_AD" and "OVERLAY_POPUP_REPEAT" (1 repeats the
 * popup, as ContinuousUseOverlay reads it).
 */
class OverlayConfig {
    @SerializedName("specific_os_not_show_ad")
    var isSpecificOsNotShowAd: Boolean = false

    @SerializedName("overlay_popup_repeat")
    var isOverlayPopupRepeat: Int = 0
}
