/*
 * Suspend block that asks the review activity's view model to load the interval list, passing
 * false.
 */
package lib.lannovik.delivery.review

import kotlinx.coroutines.CoroutineScope

class LoadIntervalListCoroutine(
    val activity: ReviewActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.loadIntervalList(false)
    }
}
