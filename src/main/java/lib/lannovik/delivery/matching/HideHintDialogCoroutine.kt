/*
 * Suspend function object that deselects the delivery text and hides the hint dialog as GONE,
 * freeing its layout space.
 */
package lib.lannovik.delivery.matching

import android.view.View
import kotlinx.coroutines.CoroutineScope

class HideHintDialogCoroutine(private val activity: MatchingGameActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.binding.textDelivery.isSelected=false
        activity.binding.layoutHintDialog.visibility=View.GONE
    }
}
