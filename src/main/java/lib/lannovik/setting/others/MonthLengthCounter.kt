/*
 * Counts the items reviewed in the month period for date through StudyReviewManager, and ignores
 * scope.
 */
package lib.lannovik.setting.others

import kotlinx.coroutines.CoroutineScope
import unnamed.ReviewTypes
import unnamed.StudyReviewManager

class MonthLengthCounter(private val date: String) : suspend (CoroutineScope) -> Int {
    override suspend fun invoke(scope: CoroutineScope): Int {
        return StudyReviewManager.countReviewedItems(date, ReviewTypes.DateType.month());
    }
}
