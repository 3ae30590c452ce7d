package unnamed

import com.google.gson.annotations.SerializedName

/**
 * The ad config of a screen, parsed with Gson from the remote config value "<name>_open_ad": the
 * full-screen ads per action, the app-open ad, the rect ads by placement, and the switches that
 * BaseActivity2 stores in Prefs.
 */
class AdModels {
    /** One ad: its network ("admob"), unit ids, countdown duration and how it is requested. */
    class AdModel {
        @SerializedName("provider")
        var provider: String? = null

        @SerializedName("enabled")
        var isEnabled: Boolean = false

        @SerializedName("duration")
        var duration: Long = 0

        @SerializedName("ad_unit_ids")
        var adUnitIds: Map<String, String>? = null

        /** 1 requests one ad with loadAd, any other value loadAds(request, 1). */
        @SerializedName("mediation_type")
        var mediationType: Int = 0
    }

    /** The full-screen ads: the actions that show one (a comma list) and the ad of each action. */
    class Interstitial {
        @SerializedName("ad_list")
        var adList: String? = null

        @SerializedName("ad_map")
        var adMap: Map<String, AdModel>? = null
    }

    class OpenAd {
        @SerializedName("ad_id")
        var adId: String? = null

        @SerializedName("always_open")
        var isAlwaysOpen: Boolean = false
    }

    /** The rect ads shown inside screens, by placement. */
    class Config {
        @SerializedName("models")
        var models: Map<String, AdModel>? = null
    }

    @SerializedName("interstitial")
    var interstitial: Interstitial? = null

    @SerializedName("open_ad")
    var openAd: OpenAd? = null

    @SerializedName("config")
    var config: Config? = null

    @SerializedName("compatible_android_go")
    var isCompatibleAndroidGo: Boolean = false

    @SerializedName("only_rectangle")
    var onlyRectangle: Boolean = false

    @SerializedName("show_weather_delivery")
    var isShowWeatherDelivery: Boolean = false

    /** Coordinates of the sample weather (WeatherActivity, when neither location nor geo-IP answers). */
    @SerializedName("sample_lat")
    var sampleLat: Double = 21.280693

    @SerializedName("sample_lon")
    var sampleLon: Double = -157.834549
}
