/*
 * Collects view-model UI events. An item click opens UserEditActivity through the activity's
 * result launcher, passing the activity's delivery type and the clicked item as extras; every
 * other event is ignored.
 */
package lib.lannovik.userdelivery

import android.content.Intent
import kotlinx.coroutines.flow.FlowCollector

class UserEditLauncher(private val activity: UserListActivity) : FlowCollector<UserContentViewModel.UiEvent> {
    override suspend fun emit(event: UserContentViewModel.UiEvent) {
        when(event) {
            is UserContentViewModel.UiEvent.ItemClickEvent -> {
                Intent(activity, UserEditActivity::class.java).apply {
                    putExtra("type", activity.deliveryType)
                    putExtra("user_content", event.userContent)
                    activity.activityResultLauncher.launch(this)
                }
            }
            else -> {
            }
        }
    }
}
