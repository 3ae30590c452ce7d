/*
 * Coroutine body that draws the statistics main layout onto the canvas. It then calls
 * goneBtnForScreen(true), delivers the bitmap through the shared deferred and cancels screenjob.
 */
package lib.lannovik.learnstatistics

import android.graphics.Bitmap
import android.graphics.Canvas
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

class CaptureBitmapCoroutine(
    private val activity: LearnStatisticsActivity,
    private val canvas: Canvas,
    private val screenResultHolder: AtomicReference<CompletableDeferred<Bitmap?>?>,
    private val bitmap: Bitmap
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.binding.layoutLearnStatisticsMain.draw(canvas) //레이아웃 draw

        //비트맵 캡처 done 알림
        activity.goneBtnForScreen(true)
        // The holder must already hold a deferred, or !! throws.
        screenResultHolder.get()!!.complete(bitmap)
        //비트맵 캡처 끝났으니 루틴 종료
        activity.screenjob.cancel()
    }
}
