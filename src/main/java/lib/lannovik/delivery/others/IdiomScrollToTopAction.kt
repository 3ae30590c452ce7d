/*
 * Coroutine body that scrolls layoutFunScroll to its top; it works on a view, so run it on the
 * main thread.
 */
package lib.lannovik.delivery.others

import android.view.View
import kotlinx.coroutines.CoroutineScope

class IdiomScrollToTopAction(private val fragment: DeliveryIdiomFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.binding.layoutFunScroll.fullScroll(View.FOCUS_UP)
    }
}
