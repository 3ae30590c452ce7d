/*
 * Draws the fragment's main layout into the supplied canvas, then completes the shared deferred
 * with the supplied bitmap and cancels the fragment's screen job.
 */
package lib.lannovik.delivery.others

import android.graphics.Bitmap
import android.graphics.Canvas
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

class DrawLayoutToBitmapCoroutine(
    private val fragment: DeliveryFourWordFragment,
    private val canvas: Canvas,
    private val bitmapRef: AtomicReference<CompletableDeferred<Bitmap?>?>,
    private val bitmap: Bitmap
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.binding.layoutFunMain.draw(canvas)
        fragment.goneBtnForScreen(true)
        // A deferred must already be stored in the reference, or this throws.
        bitmapRef.get()!!.complete(bitmap)
        fragment.screenjob.cancel()
    }
}
