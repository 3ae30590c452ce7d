/*
 * Returns StudyReviewManager's count of all studied items as a suspend function, ignoring the
 * scope argument.
 */
package lib.lannovik.delivery.review

import kotlinx.coroutines.CoroutineScope
import unnamed.StudyReviewManager

class TotalCountTask : suspend (CoroutineScope) -> Int {
    override suspend operator fun invoke(scope: CoroutineScope): Int = StudyReviewManager.countStudiedItems()
}
