package lib.lannovik.delivery.others

import android.graphics.Bitmap
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

class ScrollContentBitmapCoroutine(
    private val state: Boolean,
    private val bitmapRef: AtomicReference<CompletableDeferred<Bitmap?>?>,
    private val fragment: DeliveryFourWordFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // When state is true the current deferred is completed with null and no capture is made.
        if (state) {
            bitmapRef.get()!!.complete(null)
            return
        }
        // The deferred is taken before the capture starts and completed once it returns.
        val deferred = bitmapRef.get()!!
        // The captured size is the scroll view's first child, so the bitmap covers the full
        // scrolled content, not just the visible part.
        deferred.complete(
            fragment.getBitmapFromView(
                fragment.binding.layoutFunScroll,
                fragment.binding.layoutFunScroll.getChildAt(0).width,
                fragment.binding.layoutFunScroll.getChildAt(0).height
            )
        )
    }
}
