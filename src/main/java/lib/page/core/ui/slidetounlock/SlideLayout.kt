package lib.page.core.ui.slidetounlock

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

import unnamed.SlideListener

/**
 * Slide-to-unlock track: its first child is the thumb, which follows a horizontal drag that starts
 * on it (towards the end side, so right-to-left layouts slide leftwards). Listeners hear the start,
 * each change with the ratio of the track covered (0..1), and the release, where unlocked means the
 * thumb reached the end. The thumb stays where it was released until reset().
 */
class SlideLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val listeners = LinkedHashSet<SlideListener>()
    private var sliding = false
    private var downX = 0f
    private var startTranslation = 0f
    private var ratio = 0f

    fun addSlideListener(listener: SlideListener) {
        listeners.add(listener)
    }

    fun removeSlideListener(listener: SlideListener) {
        listeners.remove(listener)
    }

    /** Moves the thumb back to the start of the track. */
    fun reset() {
        sliding = false
        ratio = 0f
        thumb()?.animate()?.translationX(0f)?.setDuration(200)?.start()
    }

    private fun thumb(): View? = if (childCount > 0) getChildAt(0) else null

    private fun direction(): Float = if (layoutDirection == View.LAYOUT_DIRECTION_RTL) -1f else 1f

    /** How far the thumb can travel: the track's inner width less the thumb's. */
    private fun travel(thumb: View): Float =
        (width - paddingLeft - paddingRight - thumb.width).coerceAtLeast(1).toFloat()

    private fun isOnThumb(thumb: View, x: Float, y: Float): Boolean {
        val left = thumb.left + thumb.translationX
        return x >= left && x <= left + thumb.width && y >= thumb.top && y <= thumb.bottom
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val thumb = thumb() ?: return false
        // A press on the thumb belongs to the slide, not to the thumb's own children.
        return ev.actionMasked == MotionEvent.ACTION_DOWN && isEnabled && isOnThumb(thumb, ev.x, ev.y)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val thumb = thumb() ?: return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                if (!isEnabled || !isOnThumb(thumb, event.x, event.y)) return false
                thumb.animate().cancel()
                sliding = true
                downX = event.x
                startTranslation = thumb.translationX
                parent?.requestDisallowInterceptTouchEvent(true)
                listeners.toList().forEach { it.onSlideStarted(this) }
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (!sliding) return false
                val max = travel(thumb)
                val dir = direction()
                // Distance along the slide direction, kept on the track.
                val moved = ((startTranslation + event.x - downX) * dir).coerceIn(0f, max)
                thumb.translationX = moved * dir
                ratio = moved / max
                listeners.toList().forEach { it.onSlideChanged(this, ratio) }
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (!sliding) return false
                sliding = false
                parent?.requestDisallowInterceptTouchEvent(false)
                val unlocked = event.actionMasked == MotionEvent.ACTION_UP && ratio >= 1f
                listeners.toList().forEach { it.onSlideReleased(this, unlocked) }
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
