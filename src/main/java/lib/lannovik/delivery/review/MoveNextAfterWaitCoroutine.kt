/*
 * Waits for a given job, then advances the review view model with moveToNext(false).
 */
package lib.lannovik.delivery.review

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class MoveNextAfterWaitCoroutine(
    val job: Job,
    val activity: ReviewActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // join suspends until the job completes or is cancelled, so the move runs only afterwards.
        job.join()
        activity.viewModel.moveToNext(false)
    }
}
