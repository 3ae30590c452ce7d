/*
 * Animator listener that hides the row's second content Lottie view when the animation it listens
 * to ends; the start, cancel and repeat callbacks do nothing.
 */
package lib.lannovik.delivery.matching

import android.animation.Animator
import android.view.View
import lib.lannovik.databinding.ItemMatchingGameBinding

class HideContentCorrectListener(val binding: ItemMatchingGameBinding) : Animator.AnimatorListener{
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        binding.lottieContent2.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
