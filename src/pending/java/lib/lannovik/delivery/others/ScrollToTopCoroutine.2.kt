package lib.lannovik.delivery.others

import android.widget.HorizontalScrollView
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that scrolls the sound fragment's horizontal scroll view back to its start.
 */
class ScrollToTopCoroutine(private val fragment:DeliverySoundFragment) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope:CoroutineScope){
		fragment.binding.layoutFunScroll.fullScroll(HorizontalScrollView.FOCUS_UP)
	}
}
