package unnamed

import com.google.gson.annotations.SerializedName

/**
 * The app's ad remote config, parsed with Gson by BaseActivity2 from the value under the package
 * name with '.' made '_': the banner ad time, the current and the emergency app version, the
 * pre-ad model and the write-history switch.
 */
class RemoteAdConfig {
    /** How long a banner stays before the next one loads, in ms. */
    @SerializedName("ad_time")
    var adTime: Long = 0

    @SerializedName("crr_version")
    var crrVersion: String? = null

    @SerializedName("emergency_version")
    var emergencyVersion: String? = null

    @SerializedName("pre_ad_model")
    var preAdModel: PreAdConfig.PreAdModel? = null

    @SerializedName("write_history_flag")
    var writeHistoryFlag: Boolean = false
}
