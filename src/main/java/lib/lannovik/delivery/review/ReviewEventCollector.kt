/*
 * Flow collector that hands each event emitted by the review view model to the activity's
 * handleEvent.
 */
package lib.lannovik.delivery.review

import lib.lannovik.delivery.review.viewmodel.ReviewViewModel

import kotlinx.coroutines.flow.FlowCollector

class ReviewEventCollector(val activity: ReviewActivity) :
    FlowCollector<ReviewViewModel.FlowEvent> {
    override suspend fun emit(value: ReviewViewModel.FlowEvent) {
        activity.handleEvent(value)
    }
}
