package lib.lannovik.delivery.review

import kotlinx.coroutines.CoroutineScope
import unnamed.ReviewTypes
import unnamed.StudyReviewManager

class CountByRangeG(private val date: String) {
    /**
     * The scope argument is not used; the count runs in the caller's coroutine.
     */
    suspend operator fun invoke(scope: CoroutineScope) = StudyReviewManager.countReviewedItems(date, ReviewTypes.DateType.yesterday())
}
