package lib.lannovik.delivery.others

import android.view.View
import kotlinx.coroutines.CoroutineScope

class ScrollToTopCoroutine(
    private val fragment: DeliveryFourWordFragment
) : suspend (CoroutineScope) -> Unit {

    /**
     * Scrolls layoutFunScroll to its top edge before further capture work.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // 맨앞으로 스크롤 해주기.
        fragment.binding.layoutFunScroll.fullScroll(View.FOCUS_UP)
    }
}
