package unnamed

import com.google.gson.annotations.SerializedName

/**
 * The delivery settings of the remote config value "delivery_configure", parsed with Gson by
 * BaseActivity2 into Prefs "delivery_queue", "delivery_queue_enable" and
 * "delivery_configure_with_memo" (a comma list of delivery kinds, as StudyReviewManager reads it).
 */
class DeliveryConfig {
    @SerializedName("queue")
    var queue: String? = null

    @SerializedName("delivery_queue_enable")
    var deliveryQueueEnable: Boolean = false

    @SerializedName("configure_with_memo")
    var isConfigureWithMemo: String? = null
}
