/*
 * Hides the hint dialog layout and clears the delivery text's selected state; the scope argument
 * is unused.
 */
package lib.lannovik.delivery.preview

import android.view.View
import kotlinx.coroutines.CoroutineScope

class HideHintDialog(
    private val activity: PreviewMatchingActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.binding.textDelivery.isSelected = false
        activity.binding.layoutHintDialog.visibility = View.GONE
    }
}
