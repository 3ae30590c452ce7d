/*
 * Counts studied items through StudyReviewManager. It takes no date and ignores scope.
 */
package lib.lannovik.setting.others

import kotlinx.coroutines.CoroutineScope
import unnamed.StudyReviewManager

class StudyLengthCounter : suspend (CoroutineScope) -> Int {
    override suspend fun invoke(scope: CoroutineScope): Int {
        return StudyReviewManager.countStudiedItems();
    }
}
