/*
 * Resets the main image's height to wrap its content; the cast throws if its layout params are not
 * LinearLayout params.
 */
package lib.lannovik.delivery.others

import android.view.ViewGroup
import android.widget.LinearLayout
import kotlinx.coroutines.CoroutineScope

class ResetImageHeightCoroutine(
    private val fragment: DeliveryFourWordFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        (fragment.binding.imgMain.layoutParams as LinearLayout.LayoutParams)
            .height = ViewGroup.LayoutParams.WRAP_CONTENT
    }
}
