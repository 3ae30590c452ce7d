/*
 * Wraps one ReviewViewModel flow event as a suspend function taking a CoroutineScope, so it can be
 * passed to a coroutine launcher and emitted there.
 */
package lib.lannovik.delivery.review.viewmodel

import kotlinx.coroutines.CoroutineScope
import unnamed.Logger2

class SendEventSuspend(
    private val event: ReviewViewModel.FlowEvent,
    private val viewModel: ReviewViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Any exception from logging or emitting is turned into an ErrorEvent.
        runCatching {
            Logger2.info("[uit] sendEvnet : $event")
            viewModel._flowEvent.emit(event)
        }.onFailure {
            // Report the failure to observers as an error event
            viewModel._flowEvent.emit(ReviewViewModel.FlowEvent.ErrorEvent(it.message ?: "Error"))
        }
    }
}
