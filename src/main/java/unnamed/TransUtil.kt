package unnamed

import android.view.View

/** Small view transitions of the quiz result. */
object TransUtil {

    /** Brings the view in: it fades and grows to full size over the duration in milliseconds. */
    @JvmStatic
    fun animateView(view: View, durationMs: Long) {
        view.alpha = 0f
        view.scaleX = 0.5f
        view.scaleY = 0.5f
        view.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(durationMs).start()
    }
}
