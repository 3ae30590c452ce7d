package lib.lannovik.delivery.others

import android.graphics.Bitmap
import android.graphics.Canvas
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

// Draws the main layout onto the canvas, hands the bitmap to the waiting deferred and stops the capture job.
class DrawViewBitmapSuspend(
    private val fragment: DeliveryPatternFragment,
    private val canvas: Canvas,
    private val resultHolder: AtomicReference<CompletableDeferred<Bitmap?>?>,
    private val bitmap: Bitmap
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The layout is drawn into the canvas before the buttons are hidden, so the hidden state
        // does not affect this bitmap.
        fragment.binding.layoutFunMain.draw(canvas)
        fragment.goneBtnForScreen(true)
        // Throws if no deferred is set; complete is ignored when the deferred already finished.
        resultHolder.get()!!.complete(bitmap)
        fragment.screenjob.cancel()
    }
}
