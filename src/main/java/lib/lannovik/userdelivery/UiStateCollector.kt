/*
 * Applies UI events from a flow to MemoDeliveryActivity's views. emit casts each value to UiEvent
 * and passes it to handleState, which hides the emoji guide on item clicks, opens UserEditActivity
 * for edits and switches panel visibility by UI state. A value of any other type throws
 * ClassCastException at that cast.
 */
package lib.lannovik.userdelivery

import android.content.Intent
import android.view.View
import kotlinx.coroutines.flow.FlowCollector

class UiStateCollector<T>(val activity: MemoDeliveryActivity) : FlowCollector<T> {


    suspend fun handleState(event: UserContentViewModel.UiEvent) {

        when(event) {
            is UserContentViewModel.UiEvent.ItemClickEvent -> {activity.binding.fieldClickEmojiGuide.visibility = View.GONE}

            is UserContentViewModel.UiEvent.EditItemEvent -> {
                // The edit screen receives the view model's type and the content under the keys
                // "type" and "user_content". Its result comes back through the activity's
                // activityResultLauncher.
                val intent = Intent(activity, UserEditActivity::class.java)
                intent.putExtra("type", activity.viewModel.type)
                intent.putExtra("user_content", event.userContent)
                activity.activityResultLauncher.launch(intent)

            }

            is UserContentViewModel.UiEvent.UiStateEvent -> {
                // States other than these two leave every view's visibility unchanged.
                when (event.uiState) {
                    // Delivery mode shows only the extra buttons and hides the five list and
                    // navigation views.
                    UserContentViewModel.UiState.STATE_DELIVERY -> {
                        activity.binding.fieldExtraButtons.visibility = View.VISIBLE
                        activity.binding.fieldExpandContinue.visibility = View.GONE
                        activity.binding.fieldExpandDone.visibility = View.GONE
                        activity.binding.rcDoneView.visibility = View.GONE
                        activity.binding.fieldEdit.visibility = View.GONE
                        activity.binding.btnBack.visibility = View.GONE
                    }

                    // All-list mode sets each of the same six views to the opposite visibility.
                    UserContentViewModel.UiState.STATE_ALL_LIST -> {
                        activity.binding.fieldExtraButtons.visibility = View.GONE
                        activity.binding.fieldExpandContinue.visibility = View.VISIBLE
                        activity.binding.fieldExpandDone.visibility = View.VISIBLE
                        activity.binding.rcDoneView.visibility = View.VISIBLE
                        activity.binding.fieldEdit.visibility = View.VISIBLE
                        activity.binding.btnBack.visibility = View.VISIBLE
                    }

                    else -> {}
                }
            }
        }
    }


    override suspend fun emit(value: T) {handleState(value as UserContentViewModel.UiEvent)}
}
