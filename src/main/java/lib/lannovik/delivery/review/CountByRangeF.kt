/*
 * Returns StudyReviewManager's count of reviewed items for the given date with the week range,
 * ignoring the scope it is given.
 */
package lib.lannovik.delivery.review

import kotlinx.coroutines.CoroutineScope
import unnamed.ReviewTypes
import unnamed.StudyReviewManager

class CountByRangeF(private val date: String) : suspend (CoroutineScope) -> Int {
    override suspend operator fun invoke(scope: CoroutineScope): Int = StudyReviewManager.countReviewedItems(date, ReviewTypes.DateType.week())
}
