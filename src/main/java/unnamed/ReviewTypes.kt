package unnamed

import lib.lannovik.data.user.ReviewItem
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The review date groups as the review screens read them: one date_review row (DateItem), a group
 * with the review items picked for it (DateReview), and the group codes (DateType). ReviewDateTypes
 * stores the rows; its STAGE codes are the same numbers.
 */
object ReviewTypes {
    /** dateId is the row's _id, reviewed its is_complete flag and count its circle_count. */
    data class DateItem(
        var dateId: Int? = null,
        var date: String = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(Date()),
        var type: Int = DateType.yesterday(),
        var reviewed: Int = 0,
        var count: Int = 1
    )

    data class DateReview(
        var dateItem: DateItem,
        var reviews: List<ReviewItem.Item>
    )

    /** The codes run today through study as consecutive ints, then interval and setting. */
    object DateType {
        @JvmStatic fun today() = ReviewDateTypes.STAGE_ZERO
        @JvmStatic fun yesterday() = ReviewDateTypes.STAGE_ONE
        @JvmStatic fun week() = ReviewDateTypes.STAGE_TWO
        @JvmStatic fun month() = ReviewDateTypes.STAGE_THREE
        @JvmStatic fun study() = ReviewDateTypes.STAGE_FOUR
        @JvmStatic fun interval() = ReviewDateTypes.STAGE_FIVE
        @JvmStatic fun setting() = ReviewDateTypes.STAGE_SIX
    }
}
