/*
 * Coroutine body that completes the shared deferred with a bitmap of the statistics scroll view.
 * The bitmap is sized to the scroll view's first child, so it covers the full scrolled content.
 */
package lib.lannovik.learnstatistics

import android.graphics.Bitmap
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

class GoneBtnScreenCoroutine(
    private val goneBtn: Boolean,
    private val resultHolder: AtomicReference<CompletableDeferred<Bitmap?>?>,
    private val activity: LearnStatisticsActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (goneBtn) {
            // A deferred completes only once, so the bitmap below is still built but cannot
            // replace this null.
            resultHolder.get()!!.complete(null)
        }
        //액티비티 스크린 캡처
        resultHolder.get()!!.complete(activity.getBitmapFromView(
            activity.binding.layoutLearnStatisticsScroll,
            activity.binding.layoutLearnStatisticsScroll.getChildAt(0).width,
            activity.binding.layoutLearnStatisticsScroll.getChildAt(0).height
        ))
    }
}
