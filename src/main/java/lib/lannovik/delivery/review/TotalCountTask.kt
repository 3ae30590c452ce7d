package lib.lannovik.delivery.review

import kotlinx.coroutines.CoroutineScope
import unnamed.StudyReviewManager

class TotalCountTask {
    /**
     * Counts all studied items, with no date or range filter.
     */
    suspend operator fun invoke(scope: CoroutineScope) = StudyReviewManager.countStudiedItems()
}
