/*
 * Toggles an item's used flag and stamps the time, logs analytics, saves the item, then optionally
 * refreshes the view model's list.
 */
package lib.lannovik.userdelivery

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import unnamed.Analytics
import unnamed.DispatcherProvider
import unnamed.UserContent

class UpdateUseAction(private val userContent: UserContent, private val viewModel: UserContentViewModel, private val shouldUpdateList: Boolean) : suspend (CoroutineScope) -> Unit {
    /** Run as a launch block (the view model passes it as block =). */
    override suspend fun invoke(scope: CoroutineScope) = perform()

    class UpdateUseDoneTracker(private val userContent: UserContent, private val viewModel: UserContentViewModel) {
        fun perform() {
            // When called from perform, which toggles first, this fires only when the item went
            // from used to unused.
            if (!userContent.used) {
                Analytics.logEvent("my_delivery_${viewModel.type}_item_done")
            }
        }
    }


    suspend fun perform() {
        userContent.used = !userContent.used
        userContent.lastUsedAt = System.currentTimeMillis()

        // UpdateUseDoneTracker
        withContext(DispatcherProvider.io()) {
            UpdateUseDoneTracker(userContent, viewModel).perform()
        }

        // 사용자 콘텐츠 업데이트
        viewModel.repository.updateUserContent(userContent)

        if (shouldUpdateList) {
            val temp = userContent.apply {}
            // Copies the list and places the item at each index whose id matches; a null list
            // skips the refresh.
            viewModel._userItems.value?.let {
                val list = it.toMutableList().apply {
                    this.forEachIndexed { index, item ->
                        if (item.id == temp.id) this[index] = temp
                    }
                }
                viewModel.updateList(list)
            }
        }
    }
}
