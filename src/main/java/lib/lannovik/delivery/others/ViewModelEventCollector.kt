/*
 * Forwards each FlowEvent collected from the view model's flow to the activity's handleEvent,
 * inside the collecting coroutine.
 */
package lib.lannovik.delivery.others

import kotlinx.coroutines.flow.FlowCollector
import lib.lannovik.delivery.others.viewmodel.DeliveryOthersViewModel

class ViewModelEventCollector(private val activity: DeliveryOthersActivity) :
    FlowCollector<DeliveryOthersViewModel.FlowEvent> {

    suspend fun collectEvent(it: DeliveryOthersViewModel.FlowEvent) {
        activity.handleEvent(it)
    }

    override suspend fun emit(value: DeliveryOthersViewModel.FlowEvent) {
        collectEvent(value)
    }
}
