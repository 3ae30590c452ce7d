/*
 * Suspend block that passes its stored type to the activity view model's loadTypeList call.
 */
package lib.lannovik.delivery.review

import kotlinx.coroutines.CoroutineScope

class LoadTypeListCoroutine(
    val activity: ReviewActivity,
    val type: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.loadTypeList(type)
    }
}
