/*
 * Hides the second content Lottie view once its animation ends; start, cancel and repeat are
 * ignored, so a cancelled animation leaves it visible.
 */
package lib.lannovik.delivery.preview

import android.animation.Animator
import android.view.View
import lib.lannovik.databinding.ItemMatchingGameBinding

class HideContent2Listener(private val binding: ItemMatchingGameBinding): Animator.AnimatorListener {
    override fun onAnimationStart(p0: Animator) {}
    override fun onAnimationEnd(p0: Animator) {
        binding.lottieContent2.visibility = View.GONE
    }

    override fun onAnimationCancel(p0: Animator) {}
    override fun onAnimationRepeat(p0: Animator) {}
}
