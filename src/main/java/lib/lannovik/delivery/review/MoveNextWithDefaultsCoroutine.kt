/*
 * Waits for a given job, then calls the view model's moveToNext with its default arguments.
 */
package lib.lannovik.delivery.review

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class MoveNextWithDefaultsCoroutine(
    val job: Job,
    val activity: ReviewActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The move runs only once the job has finished, whether it completed or was cancelled.
        job.join()
        activity.viewModel.moveToNext()
    }
}
