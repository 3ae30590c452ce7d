/*
 * Reacts to an ad dialog closing or failing for a ShowAdEvent, and both callbacks run the same
 * logic. With an empty extra, it shows the fragment at the view model's current index and loads
 * the next category. Otherwise it releases and preloads the ad keyed
 * "delivery_<categoryCode>_<extra>".
 */
package lib.lannovik.delivery.others

import lib.page.core.ad.nativead.AdDialog
import lib.lannovik.delivery.others.viewmodel.DeliveryOthersViewModel

class AdDismissListener(
    private val event: DeliveryOthersViewModel.FlowEvent,
    private val activity: DeliveryOthersActivity
) : AdDialog.Listener {

    override fun onDismiss() {
        // The cast throws ClassCastException if the listener was built with any other FlowEvent;
        // after it, event is smart-cast, so categoryCode and extra are read directly.
        val adEvent = event as DeliveryOthersViewModel.FlowEvent.ShowAdEvent
        if (adEvent.extra.length == 0) {
            activity.viewModel.mList.getOrNull(activity.viewModel.currentIndex)?.let {
                activity.replaceFragment(it)
            }
            activity.viewModel.loadNextCategory(false)
        } else {
            activity.releaseAd("delivery_" + event.categoryCode + "_" + event.extra)
            activity.preloadAd("delivery_" + event.categoryCode + "_" + event.extra)
        }
    }

    override fun onFail() {
        val adEvent = event as DeliveryOthersViewModel.FlowEvent.ShowAdEvent
        if (adEvent.extra.length == 0) {
            activity.viewModel.mList.getOrNull(activity.viewModel.currentIndex)?.let {
                activity.replaceFragment(it)
            }
            activity.viewModel.loadNextCategory(false)
        } else {
            activity.releaseAd("delivery_" + event.categoryCode + "_" + event.extra)
            activity.preloadAd("delivery_" + event.categoryCode + "_" + event.extra)
        }
    }
}
