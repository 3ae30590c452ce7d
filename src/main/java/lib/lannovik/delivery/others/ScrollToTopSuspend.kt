/*
 * Scrolls the fragment's scroll layout up to its top, as a suspend function run with a coroutine
 * scope.
 */
package lib.lannovik.delivery.others

import android.view.View
import kotlinx.coroutines.CoroutineScope

class ScrollToTopSuspend(
    private val fragment: DeliveryPatternFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.binding.layoutFunScroll.fullScroll(View.FOCUS_UP)
    }
}
