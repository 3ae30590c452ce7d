package lib.lannovik.delivery.others

import android.view.View
import android.widget.HorizontalScrollView
import kotlinx.coroutines.CoroutineScope

/** Scrolls a delivery card's scroll view back to its start: the four-word card's or the sound card's. */
class ScrollToTopCoroutine private constructor(
    private val scroll: () -> Unit
) : suspend (CoroutineScope) -> Unit {

    constructor(fragment: DeliveryFourWordFragment) : this({
        // 맨앞으로 스크롤 해주기.
        fragment.binding.layoutFunScroll.fullScroll(View.FOCUS_UP)
    })

    constructor(fragment: DeliverySoundFragment) : this({
        fragment.binding.layoutFunScroll.fullScroll(HorizontalScrollView.FOCUS_UP)
    })

    /**
     * Scrolls layoutFunScroll to its top edge before further capture work.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        scroll()
    }
}
