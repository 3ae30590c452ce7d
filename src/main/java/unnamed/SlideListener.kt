package unnamed

import lib.page.core.ui.slidetounlock.SlideLayout

/**
 * What a SlideLayout tells while its thumb is dragged: the start of a drag, each move with the ratio
 * of the track covered (0..1), and the release (unlocked: the thumb reached the end of the track).
 */
interface SlideListener {
    fun onSlideStarted(slider: SlideLayout)

    fun onSlideChanged(slider: SlideLayout, ratio: Float)

    fun onSlideReleased(slider: SlideLayout, unlocked: Boolean)
}
