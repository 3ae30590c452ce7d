package lib.lannovik.delivery.others

import android.graphics.Bitmap
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

// Captures the whole scroll content as a bitmap and completes the deferred with it.
class ScrollBitmapCaptureSuspend(
    private val withClear: Boolean,
    private val resultHolder: AtomicReference<CompletableDeferred<Bitmap?>?>,
    private val fragment: DeliveryPatternFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // With withClear the current deferred finishes with null and no capture is made, so a
        // waiter receives null rather than a bitmap.
        if (withClear) {
            resultHolder.get()!!.complete(null)
            return
        }
        val deferred = resultHolder.get()!!
        // Sized from the first child, the full scroll content, not the visible viewport.
        val bmp = fragment.getBitmapFromView(
            fragment.binding.layoutFunScroll,
            fragment.binding.layoutFunScroll.getChildAt(0).width, fragment.binding.layoutFunScroll.getChildAt(0).height
        )
        deferred.complete(bmp)
    }
}
