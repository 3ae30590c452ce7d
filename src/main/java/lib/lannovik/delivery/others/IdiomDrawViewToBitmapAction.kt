/*
 * Draws layoutFunMain onto the given canvas, calls goneBtnForScreen(true), completes the deferred
 * in deferredRef with the given bitmap, then cancels screenjob.
 */
package lib.lannovik.delivery.others

import android.graphics.Bitmap
import android.graphics.Canvas
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

class IdiomDrawViewToBitmapAction(private val fragment: DeliveryIdiomFragment, private val canvas: Canvas, private val deferredRef: AtomicReference<CompletableDeferred<Bitmap?>?>, private val bitmap: Bitmap) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.binding.layoutFunMain.draw(canvas)
        fragment.goneBtnForScreen(true)
        deferredRef.get()!!.complete(bitmap)
        // Cancelling comes after complete, so the waiter gets the bitmap even if this runs inside
        // screenjob.
        fragment.screenjob.cancel()
    }
}
