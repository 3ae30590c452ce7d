/*
 * Completes the deferred held in deferredRef, with null when clearFirst is set or with a bitmap of
 * the scroll view otherwise. The reference must already hold a deferred, or !! throws.
 */
package lib.lannovik.delivery.others

import android.graphics.Bitmap
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

class IdiomCaptureScrollViewBitmap(private val clearFirst: Boolean, private val deferredRef: AtomicReference<CompletableDeferred<Bitmap?>?>, private val fragment: DeliveryIdiomFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (clearFirst) {
            deferredRef.get()!!.complete(null)
            return
        }
        // Passes the first child's width and height, which is the full content size, not the
        // visible viewport size.
        deferredRef.get()!!.complete(fragment.getBitmapFromView(fragment.binding.layoutFunScroll, fragment.binding.layoutFunScroll.getChildAt(0).width, fragment.binding.layoutFunScroll.getChildAt(0).height))
    }
}
