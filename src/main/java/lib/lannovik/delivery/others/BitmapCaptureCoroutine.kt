/*
 * Draws the fragment's main layout onto the given canvas, calls goneBtnForScreen(true), completes
 * the shared deferred with the given bitmap, then cancels the fragment's screenjob.
 */
package lib.lannovik.delivery.others

import android.graphics.Bitmap
import android.graphics.Canvas
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

class BitmapCaptureCoroutine(
	private val fragment:DeliveryTalkFragment,
	private val canvas:Canvas,
	private val deferredRef:AtomicReference<CompletableDeferred<Bitmap?>?>,
	private val bitmap:Bitmap
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope:CoroutineScope){
		fragment.binding.layoutFunMain.draw(canvas)
		fragment.goneBtnForScreen(true)
		// deferredRef must already hold a deferred, or this throws.
		deferredRef.get()!!.complete(bitmap)
		fragment.screenjob.cancel()
	}
	
}
