/*
 * Holds review reminder settings that Gson reads from snake_case JSON keys: one on/off flag for
 * each review kind, and a time string for each kind except interval review.
 */
package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor; keys missing
 * from the JSON then keep false or "10:00".
 */
data class ReviewSettings(
    @SerializedName("today_review") val todayReview: Boolean = false,
    @SerializedName("yesterday_review") val yesterdayReview: Boolean = false,
    @SerializedName("week_review") val weekReview: Boolean = false,
    @SerializedName("month_review") val monthReview: Boolean = false,
    @SerializedName("mylist_review") val mylistReview: Boolean = false,
    @SerializedName("interval_review") val intervalReview: Boolean = false,
    @SerializedName("today_review_time") val todayReviewTime: String = "10:00",
    @SerializedName("yesterday_review_time") val yesterdayReviewTime: String = "10:00",
    @SerializedName("week_review_time") val weekReviewTime: String = "10:00",
    @SerializedName("month_review_time") val monthReviewTime: String = "10:00",
    @SerializedName("mylist_review_time") val mylistReviewTime: String = "10:00"
) {
    /**
     * Prints the JSON key names rather than the property names, under the label
     * DefaultReviewConfig.
     */
    override fun toString(): String {
        return "DefaultReviewConfig(today_review=$todayReview, yesterday_review=$yesterdayReview" +
                ", week_review=$weekReview, month_review=$monthReview, mylist_review=$mylistReview" +
                ", interval_review=$intervalReview, today_review_time=$todayReviewTime" +
                ", yesterday_review_time=$yesterdayReviewTime, week_review_time=$weekReviewTime" +
                ", month_review_time=$monthReviewTime, mylist_review_time=$mylistReviewTime)"
    }
}
