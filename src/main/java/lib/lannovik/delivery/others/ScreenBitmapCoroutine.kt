/*
 * Resolves the deferred held in target for whoever awaits it. It completes with null when
 * clearTarget is set, and otherwise with getBitmapFromView's result for the scroll layout.
 */
package lib.lannovik.delivery.others

import android.graphics.Bitmap
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

class ScreenBitmapCoroutine(
	private val clearTarget:Boolean,
	private val target:AtomicReference<CompletableDeferred<Bitmap?>?>,
	private val fragment:DeliveryTalkFragment
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope:CoroutineScope){
		// With clearTarget the deferred completes with null and no capture is made.
		if (clearTarget) {
			target.get()!!.complete(null)
			return
		}
		// The size comes from the scroll view's first child, so the scroll view must have a child.
		// target must also hold a deferred, or the !! throws.
		target.get()!!.complete(
			fragment.getBitmapFromView(
				fragment.binding.layoutFunScroll,
				fragment.binding.layoutFunScroll.getChildAt(0).width,
				fragment.binding.layoutFunScroll.getChildAt(0).height,
			)
		)
	
	}

}
